/*
 * Splash screen: initViews fades the welcome image from transparent to opaque over 3000 ms, and
 * LogoAnimationListener reacts to the animation. The other hooks and onIntroFinished do nothing.
 */
package com.drasalia.ui;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.xinruizhi.yitu.R;

/**
 * 欢迎界面
 */
public class LogoActivity extends BaseActivity {
	@Override
	void initViews() {
		setContentView(R.layout.logo);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(3000);
		ImageView wel = (ImageView) findViewById(R.id.welcome);
		wel.setAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new LogoAnimationListener(this));	
	}
	
	@Override
	void bindFonts() {

	}
	
	@Override
	void loadData() {
		
	}
	
	@Override
	public void onClick(View v) {

	}
	
	@Override
	void bindClickListeners() {
	}
	
	public void onIntroFinished() {
	}
	
}
