/*
 * Application subclass keeping process-wide settings and state in public fields that other
 * components read and overwrite.
 */
package tool;

import android.app.Application;
import android.view.View;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class MyBase extends Application {
	public String version = "1.1";

	public String url = "http://img.learnserver.example:8080/learn_backB/";

	/**
	 * Computed once when the object is built, so reassigning url later leaves this value
	 * unchanged.
	 */
	public String about = url + "/xiexie/my.html";

	public String userid = "";
	public String playine_name = "";

	/********* 微信 支付 信息 *********************/
	public BaseResp resp = null;

	public String urlplay = null;
	public View obj = null;

	public int isdown = 0;

	public int startId = 0;


}
