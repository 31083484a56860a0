/*
 * Lazily creates one shared AuthorizationServiceImpl. The nested holder class, and so its
 * instance, is initialized on the first getService call, and JVM class initialization makes this
 * thread-safe.
 */
package com.calrovia.android.authorization.biz.impl;

import com.calrovia.android.api.AuthorizationService;

/**
 * 单例模式授权服务
 */
public class AuthorizationServiceSingletonHolder {

    /**
     * 单例获取授权服务
     *
     * @return 返回授权服务实例
     */
    static public AuthorizationService getService() {
        return InstanceHolder.instance;
    }

    static final class InstanceHolder {
        private static AuthorizationService instance = new AuthorizationServiceImpl();
    }
}
