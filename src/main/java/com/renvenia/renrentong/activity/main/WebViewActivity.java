/*
 * Shows one web page inside a WebView with a title bar and a back button; the page is described by
 * a MainButtonItem taken from the "item" intent extra. onCreate reads the extra and calls init,
 * which calls onStarts, sets the title and loads the item's link. onCreate then configures the
 * WebView settings and clients. The chrome client calls onStops at progress 100 and shows the page
 * title when the item has none. The view client handles tel links, link loading, auth requests and
 * load errors; on an error it shows an error layout whose retry calls init again.
 */
package com.renvenia.renrentong.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.renvenia.renrentong.R;
import com.renvenia.renrentong.app.SharePMananger;
import com.renvenia.renrentong.base.BaseActivity;
import com.renvenia.renrentong.http.response.MainButtonItem;

import java.io.File;

@SuppressLint({ "SetJavaScriptEnabled", "InflateParams" })
public class WebViewActivity extends BaseActivity {
	@InjectView(R.id.nav_titil_text)
	TextView titleText;
	@InjectView(R.id.nav_back_btn) 
	ImageView navBack;
	@InjectView(R.id.web_recomment)
	WebView recomWebView;
	@InjectView(R.id.linear_recomm)
	LinearLayout linearRecomm;
	@InjectView(R.id.un_nek)
	LinearLayout un_nek;
	@InjectView(R.id.un_nekwork)
	LinearLayout un_nekwork;
	private Bitmap favicon;
	private PopupWindow popuwind;
	private View pView;
	// Creates the directory and any missing parents when path does not exist, then returns path
	// unchanged; the result of mkdirs is not checked.
	public static String getDirs(String path) {
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return path;
	}

	private int flags;
	// Page description taken from the intent. init dereferences it, so the "item" extra must be
	// present.
	private MainButtonItem item;
	private MainButtonItem recomm;
	@SuppressLint("NewApi")
	@SuppressWarnings({ "deprecation" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The injected fields are used straight away, so they must already be bound when
		// super.onCreate returns.
		navBack.setOnTouchListener(touch);
		flags = getIntent().getFlags();
		System.out.println(getCacheDir().getAbsolutePath() + "/icons/");
		// Opens the favicon database in the app's private "icons" directory, which getDir creates
		// if needed.
		WebIconDatabase.getInstance().open(
				getDir("icons", MODE_PRIVATE).getPath());
		item=(MainButtonItem) getIntent().getSerializableExtra("item");
		init();
		favicon = recomWebView.getFavicon();
		recomWebView.getSettings().setSavePassword(false);
		recomWebView.getSettings().setAllowFileAccess(false);
		recomWebView.getSettings().setJavaScriptEnabled(false);
		recomWebView.getSettings().setSaveFormData(true);
		// 移除系统默认注入的 JS 接口
		recomWebView.removeJavascriptInterface("searchBoxJavaBridge_");
		recomWebView.removeJavascriptInterface("accessibility");
		recomWebView.removeJavascriptInterface("accessibilityTraversal");
		
		recomWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedIcon(WebView view, Bitmap icon) { 
				super.onReceivedIcon(view, icon);  
			}  

			public void onProgressChanged(WebView view, int newProgress) { 
				// Reaching 100 percent progress is the only place onStops is called here. It pairs
				// with onStarts in init and with the onStarts before each link load in the view
				// client.
				if (newProgress == 100) {
					onStops(); 
				}
			} 

			public void onReceivedTitle(WebView view, String title) { 
				// The page's own title is shown only when there is no item or the item has no
				// title, so a title set by init is not replaced.
				if(item == null || item.getTitle() == null){
					titleText.setText(title);
				}
			} 

			// Returning false leaves the alert to the WebView's default handling.
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return false;
			}

		});
		recomWebView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The back key on the WebView finishes the activity instead of stepping back
				// through page history.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					finish();
					return true;
				}
				return false;
			}
		});

		recomWebView.addJavascriptInterface(this, "android");
		recomWebView.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView view, String url,
					android.graphics.Bitmap favicon) {
				super.onPageStarted(view, url, favicon); 
			}  

			public void onReceivedHttpAuthRequest(WebView view,
					HttpAuthHandler handler, String host, String realm) {
				// Every HTTP auth challenge is cancelled, so pages that need it fail to load
				// instead of prompting for credentials.
				handler.cancel(); 

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A url starting with "tel:" opens the dialer and one containing "jsbridge:" is
				// dropped. Any other url loads here with the indicator restarted. Returning true
				// keeps every link out of other apps.
				if(url.startsWith("tel:")){
					Intent intent = new Intent(Intent.ACTION_DIAL, 
							Uri.parse(url));
					startActivity(intent);
				}else if(!url.contains("jsbridge:")){ 
					onStarts();
					view.loadUrl(url); 
				}
				return true;
			}

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// On an error, the WebView is swapped for the un_nek layout. The retry listener on
				// un_nekwork swaps them back and calls init, which reloads the item's link rather
				// than the failing url.
				recomWebView.setVisibility(View.GONE);
				un_nek.setVisibility(View.VISIBLE);
				un_nekwork.setOnClickListener(new View.OnClickListener() { 
					
					@Override
					public void onClick(View v) {
						un_nek.setVisibility(View.GONE);
						recomWebView.setVisibility(View.VISIBLE);
						init();
					}
				});
				super.onReceivedError(view, errorCode, description, failingUrl);
			};

		});
	}
	// Exposed to page scripts under the name "android" by addJavascriptInterface; its body is
	// empty.
	@JavascriptInterface
	public void showServerMobile(String number) {
	} 
	private void init(){
		onStarts();
		// Each call to init calls onStarts first. The item's title, when present, replaces the bar
		// text, and a null web link returns at that point with nothing loaded.
		if(item.getTitle() != null){
			titleText.setText(item.getTitle());
		}
		String weblink = item.getWebLink();
		if(weblink == null) 
			return;

		// A link ending in "$uid$" is split at its first '?' (or taken whole when it has none) and
		// joined again with the signed-in user's uid in place of "$uid$", so "page?u=$uid$"
		// becomes "page" + "?u=2".
		if(weblink.endsWith("$uid$")){
			int split = Math.max(weblink.indexOf("?"), 0);
			String urlPart = weblink.substring(0, split);
			String parPart = weblink.substring(split,weblink.length());
			// Any exception thrown while building or loading the substituted url is printed and
			// otherwise swallowed.
			try {
				 recomWebView.loadUrl(urlPart+parPart.replace("$uid$", SharePMananger.getInstance(this).getUid() + ""));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			recomWebView.loadUrl(item.getWebLink());
		}
	}
	// Also bound through the injector's debouncing listener on nav_back_btn; it simply finishes
	// the activity.
	@OnClick(R.id.nav_back_btn)
	public void toBack(){
		finish();
	}
	@Override
	public int getContentViewResId() {
		return R.layout.activity_webveiw_layout;
	}
    
	 
}
