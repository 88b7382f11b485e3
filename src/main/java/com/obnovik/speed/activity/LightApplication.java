/*
 * Application object that stores itself in a static field at startup, copies cache assets through
 * AssetCopier, and hands out shared objects created on demand: a DdmsClient built from the content
 * resolver and package name, and the default SharedPreferences.
 */
package com.obnovik.speed.activity;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obnovik.speed.cache.AssetCopier;
import com.obnovik.speed.ddms.DdmsClient;

/**
 * 全局的应用程序类
 * 
 */
public class LightApplication extends Application {

	/**
	 * Null until onCreate runs, so getInstance returns null before that.
	 */
	private static LightApplication instance;
    private DdmsClient ddmsClient;
    private SharedPreferences preferences;
    
    public static LightApplication getInstance() {
        return instance;
    }

    //获取DDMS客户端
    public DdmsClient getDdmsClient() {
    	// Created on the first call and reused on later calls.
    	if (ddmsClient == null) {
    		ddmsClient = new DdmsClient(getContentResolver(), getPackageName());
    	}
        return ddmsClient;
    }

    /**
     * 获取app运行状态的配置
     */
    public SharedPreferences getPreferences() {
        // Normally already set by onCreate. This check covers calls made before that.
        if (preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
        }
        return preferences;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        // Set first, so getInstance already works while assets are being copied.
        instance = this;
        
        AssetCopier.copyCacheAssets(this);
        
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }
}
