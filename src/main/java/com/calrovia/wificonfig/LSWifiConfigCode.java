/*
 * Outcomes of one set-up run, as reported to the delegate.
 */
package com.calrovia.wificonfig;

/** 配网结果：成功、设备回复失败（如连不上该WIFI）、超时、参数不全 */
public enum LSWifiConfigCode {
    Success, Failure, Timeout, ParamError
}
