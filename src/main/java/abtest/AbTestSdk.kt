/*
 * Singleton that sets up A/B config fetching, keeps registered providers and action callbacks, and
 * hands out config data. init must run first: it builds the AbTestManager that requestConfigs,
 * registerProvider and getProviderData read, and requestConfigs dereferences it with !!, so
 * calling it earlier throws. The manager gets this object as its wOoSAXN, and MMqIfDd(actionId)
 * forwards to the provider stored under that id. Config data is read from manager.configs.
 */
package abtest

import android.content.Context
import android.lib.base.ab.DataLoadProvider
import app.abtest.NtpClock
import android.util.SparseArray
import com.amazon.utils.AnalyticsLogger
import com.amazon.utils.NetUtils

object AbTestSdk : cn.bingoogolapple.bgabanner.wOoSAXN {
    private var providers: SparseArray<android.lib.base.ab.twxjNVS>? = null

    private var manager: AbTestManager? = null
    private var testMode: Boolean = false

    private val actionCallbacks = ArrayList<cn.bingoogolapple.bgabanner.LrKqGtc>()

    /**
     * 初始化
     **/
    fun init(context: Context) {
        val applicationContext = context.applicationContext
        ConfigureMgr.getInstance().init(context)
        manager = AbTestManager(context, this)
        // testMode is copied only here, so setTestMode after init does not change the manager's
        // mode.
        manager!!.testMode = testMode
        NtpClock.getInstance().init(applicationContext)
        val spreadAnimListener = SpreadAnimListener(context, context)
        spreadAnimListener.startTask("key_abtest_task", "key_udata_time", "scheduler_action_abtest")

        //判断是否是升级用户
        val abTestManager = manager!!
        val versionCode = com.amazon.utils.AppInfo.getVersionCode(context, context.packageName)
        // Defaults to the current versionCode, so a first install reads as equal and is not
        // treated as an upgrade; stored 5 and current 6 triggers an immediate request.
        val lastVersionCode = abTestManager.preferences.getInt("last_version_code", versionCode)
        abTestManager.preferences.putInt("last_version_code", versionCode)
        if (versionCode > lastVersionCode) {
            AnalyticsLogger.logInfo("ABTest", "升级用户立即请求一次AB数据==")
            requestServerConfigs()
        }
    }

    @JvmStatic
    fun registerProvider(provider: android.lib.base.ab.twxjNVS?) {
        if (provider == null) return
        // Created lazily on the first registration.
        if (providers == null) providers = SparseArray()
        try {
            // Every provider goes under the same key, so a later registration replaces the earlier
            // one, and only actionId 1201 finds a provider in MMqIfDd.
            providers?.put(1201, provider)
            // If configs are already loaded, the new provider is notified at once instead of
            // waiting for the next load.
            if (manager != null && manager!!.configs.size() > 0) {
                provider.MMqIfDd()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @JvmStatic
    private fun requestConfigs(ids: IntArray, timerTask: Boolean) {
        // Throws if init has not run; with no network nothing is sent and nothing here retries.
        val net = NetUtils.isNetworkAvailable(manager!!.context)
        if (net) {
            if (AnalyticsLogger.isDebug()) {
                AnalyticsLogger.d("ABTest", "这次有网络将请求AB数据,是否定时触发=" + timerTask.toString())
            }
            // testMode selects the test endpoint.
            val url = if (manager!!.testMode)
                "https://config.example/ad/management/get_configures_list_test/v3"
            else
                "https://config.example/ad/management/get_configures_list/v3"
            manager!!.requester.request(ids, url, timerTask)
        } else {
            AnalyticsLogger.d("ABTest", "没有网络不发起请求")
        }
    }

    @JvmStatic
    fun addCallback(actionCallBack: cn.bingoogolapple.bgabanner.LrKqGtc) {
        // Duplicates, judged by equals, are ignored.
        if (!actionCallbacks.contains(actionCallBack)){
            actionCallbacks.add(actionCallBack)
        }
    }

    @JvmStatic
    fun setTestMode(testMode: Boolean) {
        this.testMode = testMode
    }

    @JvmStatic
    fun requestConfig(id: Int) {
        // One-off request for a single id, not marked as timer-triggered.
        requestConfigs(intArrayOf(id), false)
    }

    override fun MMqIfDd(actionId: Int) {
        if (providers != null && providers!!.size() > 0) {
            // An id with no registered provider does nothing.
            if (providers!!.get(actionId, null) != null) {
                val test = providers!!.get(actionId)
                test?.MMqIfDd()
            }
        }
    }


    @JvmStatic
    fun <T> getProviderData(actionId: Int, tClass: Class<T>): T? {
        if (manager != null) {
            // Only the first element of the provider's data list is ever used.
            val provider = manager!!.configs[actionId] ?: return null
            val datas = provider.twxjNVS() ?: return null
            return if (datas.size > 0) {
                val data = datas[0] ?: return null
                // An exact class match is returned as is; otherwise the data is converted through
                // its MMqIfDd JSON into a fresh DataLoadProvider's data.
                if (data.javaClass == tClass) {
                    return data as T?
                } else {
                    try {
                        val jsonObject = data.MMqIfDd()
                        // tClass needs a public no-arg constructor and must implement
                        // DataLoadProvider; otherwise the caught exception leads to null.
                        val newInstance = tClass.newInstance()
                        val loadProvider = (newInstance as DataLoadProvider<*>)
                        val extraData = loadProvider.getData()
                        extraData.MMqIfDd(jsonObject)
                        return extraData as T
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return null
                }
            } else {
                null
            }
        }
        return null
    }

    @JvmStatic
    fun requestServerConfigs() {
        val config = ConfigureMgr.getInstance()
        // Requests every server id, flagged as timer-triggered.
        val ids = config.serverIdArray
        requestConfigs(ids, true)
    }

    @JvmStatic
    fun getActionCallbacks(): ArrayList<cn.bingoogolapple.bgabanner.LrKqGtc> {
        // Returns the live list, not a copy, so caller changes alter the stored callbacks.
        return actionCallbacks
    }
}
