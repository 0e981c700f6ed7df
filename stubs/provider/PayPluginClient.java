package provider;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the outside payment providers that the pay plug-ins hand an order to (the online
 * wallet app and the channel plug-in app), which can't be had here. Like every billing stand-in it
 * answers unpaid: the listener hears, on the main thread, that the user came back without paying.
 */
public final class PayPluginClient {
	public interface Listener {
		void onFinish(boolean paid);
	}

	private PayPluginClient() {
	}

	public static void pay(Activity activity, String provider, String order, final Listener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onFinish(false);
			}
		});
	}
}
