package com.lorriza.maskparty.push;

import cn.jpush.android.service.JCommonService;

/**
 * JPush通用推送service，需要在AndroidManifest.xml 进行注册
 */
public class PushService extends JCommonService {
}
