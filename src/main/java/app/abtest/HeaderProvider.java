/*
 * Supplies header names and values; DEFAULT is a shared NoHeaders instance.
 */
package app.abtest;

import java.util.Map;

/**
 * 提供网络请求所需Header的接口
 */
public interface HeaderProvider {

    HeaderProvider DEFAULT = new NoHeaders();

    Map<String, String> getHeaders();
}
