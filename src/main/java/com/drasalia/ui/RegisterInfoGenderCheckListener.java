/*
 * Keeps the gender label and the stored sex value in step with the radio group: the man button
 * sets "man", the women button sets "women", and any other id changes nothing.
 */
package com.drasalia.ui;

import android.widget.RadioGroup;

import com.xinruizhi.yitu.R;
import com.veltedor.config.UserSettings;

class RegisterInfoGenderCheckListener implements RadioGroup.OnCheckedChangeListener {

	private final RegisterInfoActivity owner;

	RegisterInfoGenderCheckListener(RegisterInfoActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int which) {
		switch (which) {
		case R.id.man:
			owner.sexText.setText(R.string.man);
			UserSettings.sex = "man";
			break;
		case R.id.women:
			owner.sexText.setText(R.string.women);
			UserSettings.sex = "women";
			break;
		}
	}

}
