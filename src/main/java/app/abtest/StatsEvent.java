/*
 * Collects the key-value parameters of one statistics event in a PrefsStore, seeded with its event
 * name and src value. The put methods add values but reject reserved key names unless key checking
 * is turned off. increment bumps numeric values. commit hands the event to the shared
 * StatsCategory according to its subclass, and toJson exports the stored parameters.
 */
package app.abtest;

import java.util.Date;
import java.util.Iterator;
import java.util.Random;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class StatsEvent {
    /**
     * 避免使用默认的key
     */
    private final static Pattern keyPattern = Pattern.compile("\\b(product_id|os|os_version|os_language|channel|country|phone_model|imsi|imei|android_id|package_name|version_name|version_code|src|dpi|screen_wh|screen_width|screen_height|net|install_days|stats_sdk_version|is_upgrade_user|stats|basic)\\b", Pattern.UNICODE_CASE);

    static {
        new Random();
    }

    /**
     * While this is true, putChecked throws on any key that matches the reserved-name pattern.
     * Both disableKeyCheck and closeKeyCheck clear it.
     */
    private boolean keyCheckEnabled = true;

    private PrefsStore params = new PrefsStore();
    private float weight = 0f;
    private float rate = 0f;
    /**
     * False by default, so a new event counts as not realtime until setRealtime(true) is called.
     */
    private boolean realtime = false;


    final boolean isNotRealtime() {
        return !realtime;
    }

    /**
     * 统计事件类型值
     */
    private int src;
    /**
     * 事件名称
     */
    String eventName;

    /**
     * 创建1个统计事件
     *
     * @param src       统计事件类型值
     * @param eventName 事件名称
     */
    public StatsEvent(final int src, final String eventName) {
        this.eventName = eventName;
        this.src = src;
        // src is itself a reserved name, so both seed entries are written with put directly and
        // bypass the key check.
        params.put("event", this.eventName);
        params.put("src", this.src);
    }

    /**
     * 添加1个item到PrefsStore中去
     * 如果有预置的key则会抛出异常
     */
    private void putChecked(String key, Object value) {
        if (keyCheckEnabled) {
            if (StatsEvent.isReservedKey(key)) {
                throw new UnsupportedOperationException("key:"
                        + key
                        + "是默认的，不能串改，如需改动，closeKeyCheck()关闭Key检查");
            }
        }

        params.put(key, value);
    }

    private static boolean isReservedKey(String key) {
        // matches requires the whole key to equal one listed name. For example, os is rejected,
        // but os_extra and OS both pass.
        return StatsEvent.keyPattern.matcher(key).matches();
    }


    public StatsEvent commit() {
        // An event of any other subclass is returned without being recorded.
        if (this instanceof BasicStatsEvent) {
            StatsCategory.getInstance().record((BasicStatsEvent) this);
        } else if (this instanceof PageTimer) {
            StatsCategory.getInstance().record((PageTimer) this);
        } else if (this instanceof CustomStatsEvent) {
            StatsCategory.getInstance().record((CustomStatsEvent) this);
        }
        return this;
    }


    /**
     * 判断统计事件类型值是否为511且事件名称是否为eventName
     *
     * @param eventName 判定的值
     * @return true - 相等;
     * false - 不相等;
     */
    public final boolean isEventNamed(final String eventName) {
        // Needs both src equal to 511 and an exact, case-sensitive name match.
        return 511 == this.src && this.eventName.equals(eventName);
    }

    /**
     * 判断事件名称是否为eventName
     *
     * @param eventName 判定的值
     * @return true - 相等;
     * false - 不相等;
     */
    public final boolean isNamed(final String eventName) {
        return this.eventName.equals(eventName);
    }

    /**
     * 获取当前事件名称
     *
     * @return 当前事件名称
     */
    public final String getEventName() {
        return eventName;
    }

    public JSONObject toJson() {
        return this.params.toJson();
    }


    /**
     * 记录日期类型的值
     */
    public StatsEvent putDate(String key, Date date) {
        this.putChecked(key, date);
        return this;
    }

    /**
     * 变更该事件是否为实时
     *
     * @param realTime true - 实时;
     *                 false - 非实时
     * @return StatsEvent
     */
    public StatsEvent setRealtime(boolean realTime) {
        this.realtime = realTime;
        return this;
    }

    /**
     * 设置自增(自增数值为1)
     */
    public final void increment(String key) {
        // A missing key starts at 1, so two calls on a new key give 2. An Integer 5 becomes 6 and
        // keeps its type. Other Number types are left unchanged, and this path skips the
        // reserved-key check.
        Number value = this.params.get(key);
        if (value != null) {
            if (value instanceof Integer) {
                this.params.put(key, (Integer) value + 1);
            } else if (value instanceof Long) {
                this.params.put(key, (Long) value + 1);
            } else if (value instanceof Float) {
                this.params.put(key, (Float) value + 1);
            } else if (value instanceof Double) {
                this.params.put(key, (Double) value + 1);
            }
        } else {
            this.params.put(key, 1);
        }
    }

    /**
     * 关闭Key检测
     *
     * @return StatsEvent
     */
    public final StatsEvent disableKeyCheck() {
        this.keyCheckEnabled = false;
        return this;
    }

    public final StatsEvent closeKeyCheck() {
        this.keyCheckEnabled = false;
        return this;
    }


    public final PrefsStore getParams() {
        return this.params;
    }


    public StatsEvent putNumber(String key, Number obj) {
        this.putChecked(key, obj);
        return this;
    }

    /**
     * 存储string数据
     */
    public StatsEvent putString(String key, String str) {
        this.putChecked(key, str);
        return this;
    }

    /**
     * Each key goes through putChecked, so a reserved key throws midway and leaves the earlier
     * keys already stored. A JSONException is only printed.
     */
    protected StatsEvent putAll(JSONObject obj) {
        try {
            Iterator<String> iterator = obj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                this.putChecked(key, obj.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }


    protected final void register() {
        // Passes this event to the logger held by the shared StatsCategory config.
        StatsCategory.getInstance().getConfig().getAnalyticsLogger().log(this);
    }

    public final int getSrc() {
        return src;
    }
}
