package m.qimi.weibo;

import java.lang.ref.WeakReference;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.weibo.net.AccessToken;
import com.weibo.net.DialogError;
import com.weibo.net.ShareActivity;
import com.weibo.net.Weibo;
import com.weibo.net.WeiboDialogListener;
import com.weibo.net.WeiboException;
import com.weibo.net.WeiboListener;

/**
 * 新浪微博分享控制类
 */
public class Weibo_qm {
	private static String CONSUMER_KEY = null;

	private static String CONSUMER_SECRET = null;

	private static String REDIRECTURL = null;

	private static Weibo_qm weibo = null;

	private static WeakReference<Activity> mActivityRef = null;

	private static Context mAppContext = null;

	private Weibo_qm() {
	}

	public static synchronized Weibo_qm getInstance(Activity context) {
		if (weibo == null) {
			weibo = new Weibo_qm();
		}
		// Every call replaces the stored activity, so authorize, sendWeibo and the toasts all use
		// the activity (or its application context) from the most recent getInstance call.
		mActivityRef = new WeakReference<Activity>(context);
		mAppContext = context.getApplicationContext();
		return weibo;
	}

	/**
	 * 本方法为参数设置方法
	 * 
	 * @param key
	 *            为应用开发的appkey；
	 * @param secret
	 *            为应用开发的appsecret；
	 * @param url
	 *            为回调地址；
	 *            都不能为null
	 * @throws Exception
	 */
	public void setCommunication(String key, String secret, String url)
			throws Exception {
		if(key == null || secret == null || url==null){
			throw new Exception("key 为应用开发的appkey；secret 为应用开发的appsecret；url为回调地址；都不能为null");
		}
		// Values are static, so they are shared by every caller and must be set before authorize.
		CONSUMER_KEY = key;
		CONSUMER_SECRET = secret;
		REDIRECTURL = url;
	}

	/**
	 * 授权，启动授权页面
	 */
	public void authorize() {
		Weibo weibo = Weibo.getInstance();
		weibo.setupConsumerConfig(CONSUMER_KEY, CONSUMER_SECRET);
		// callback url in your application setting.
		weibo.setRedirectUrl(REDIRECTURL);
		weibo.authorize(mActivityRef.get(), new AuthDialogListener());
	}
	
	/**
	 * 判断是否授权过
	 * @return 授权返回true,否则false
	 */
	public Boolean judgeAuthorize(){
		// Only checks that a token exists; the expiry set in onComplete is not consulted.
		return Weibo.getInstance().getAccessToken()!=null?true:false;
	}

	/**
	 * 设置分享完毕跳转的目标Activity
	 * @param targetActivity 分享完毕跳转的目标Activity
	 */
	public void setClass(Class<?> targetActivity){
		// Static field on ShareActivity; each call replaces the previous target for all callers.
		ShareActivity.toBackClass=targetActivity;
	}
	
	/**
	 * 分享微博
	 * @param text 要分享的文字
	 * @param picPath 要分享的图片路径
	 * @param userWeibo 用户自定义微博后缀
	 * @return share2weibo 的结果
	 */
	public boolean sendWeibo(String text,String picPath,String userWeibo)throws WeiboException{
		Weibo weibo = Weibo.getInstance();
		// getAccessToken() must be non-null here, so check judgeAuthorize first; without a
		// completed authorization this throws a NullPointerException.
		boolean isok =weibo.share2weibo(mActivityRef.get(), weibo
				.getAccessToken().getToken(), weibo.getAccessToken()
				.getSecret(), text, picPath,userWeibo);
		Intent intent=new Intent(mAppContext,ShareActivity.class);
		intent.putExtra("text", userWeibo);
		return isok;
	}
	
	/**
	 * 设置发送结束监听器
	 * @param listener 监听器  WeiboListener
	 */
	public void setWeiboListener(WeiboListener listener){
		// Static field on ShareActivity; a later call replaces the earlier listener.
		ShareActivity.weiboListener=listener;
	}
	/**
	 * 获取监听器
	 * @return WeiboListener 监听器
	 */
	public WeiboListener getWeiboListener(){
		return ShareActivity.weiboListener;
	}
	
	class AuthDialogListener implements WeiboDialogListener {		
		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			// The app secret is stored as the token's secret, so sendWeibo passes CONSUMER_SECRET
			// as the second credential.
			AccessToken accessToken = new AccessToken(token, CONSUMER_SECRET);
			accessToken.setExpiresIn(expires_in);
			Weibo.getInstance().setAccessToken(accessToken);
		}

		@Override
		public void onError(DialogError e) {
			Toast.makeText(mAppContext,
					"Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(mAppContext, "Auth cancel",
                    Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(mAppContext,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}
}
