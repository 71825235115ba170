/*
 * Keeps the gender label and UserSettings.sex in step with the radio group. The man button stores
 * "man" and the women button stores "women"; any other id changes nothing.
 */
package com.drasalia.ui;

import android.widget.RadioGroup;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;

class UserInfoGenderCheckListener implements RadioGroup.OnCheckedChangeListener {
	final UserInfoActivity userInfoActivity;

	UserInfoGenderCheckListener(final UserInfoActivity userInfoActivity) {
		super();
		this.userInfoActivity = userInfoActivity;
	}

	@Override
	public void onCheckedChanged(final RadioGroup group, final int checkedId) {
		switch (checkedId) {
		case R.id.man:
			userInfoActivity.sexText.setText(R.string.man);
			UserSettings.sex = "man";
			break;
		case R.id.women:
			userInfoActivity.sexText.setText(R.string.women);
			UserSettings.sex = "women";
			break;
		default:
			break;
		}
	}

}
