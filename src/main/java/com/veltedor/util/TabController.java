/*
 * Switches between fragments in one container as the checked button of a RadioGroup changes. The
 * constructor adds the first fragment and registers itself as the group's listener.
 * onCheckedChanged finds the child with the checked id and adds that child's fragment if it was
 * never added. selectTab then shows that fragment and hides the others, and an optional
 * TabChangeListener is told. currentIndex records the shown page and sets the slide direction of
 * each transaction.
 */
package com.veltedor.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.xinruizhi.yitu.R;

import java.util.List;

/**
 * 用于Fragment组成的标签的切换逻辑封装的类
 * 
 */
public class TabController implements RadioGroup.OnCheckedChangeListener {

	private List<Fragment> fragments = null;
	private FragmentActivity activity = null;
	private RadioGroup radioGroup = null;
	private int containerId = 0;
	private int currentIndex = 0;
	// 选中某个Tab的事件处理
	private TabChangeListener listener = null;

	public TabController(FragmentActivity activity, List<Fragment> fragments,
			int containerId, RadioGroup radioGroup) {
		this.fragments = fragments;
		this.radioGroup = radioGroup;
		this.activity = activity;
		this.containerId = containerId;
		// 默认显示第一个片段
		FragmentTransaction t = activity.getSupportFragmentManager().beginTransaction();
		t.add(containerId, fragments.get(0));
		t.commit();
		radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// The i-th child of the group is tied to the i-th fragment, so the group's children and
		// the list must line up one to one.
		for (int i = 0; i < this.radioGroup.getChildCount(); i++) {
			// 只处理被选中的项
			if (this.radioGroup.getChildAt(i).getId() != checkedId)
				continue;
			Fragment fragment = fragments.get(i);
			FragmentTransaction ft = createTransaction(i);
			// getCurrentFragment still reads the old index here, because selectTab has not yet
			// moved it.
			this.getCurrentFragment().onPause();
			if (fragment.isAdded())
				fragment.onResume();
			else
				// 将新片段加入到容器中
				ft.add(containerId, fragment);
			// 设置当前选中的片段
			this.selectTab(i);
			ft.commit();
			if (listener != null)
				listener.onTabChanged(radioGroup, checkedId, i);
		}
	}

	private void selectTab(int index) {
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			// Each fragment gets its own transaction, all animated by the direction from the old
			// currentIndex, which changes only after the loop.
			FragmentTransaction ft = createTransaction(index);
			if (index == i)
				ft.show(fragment);
			else
				ft.hide(fragment);
			ft.commit();
		}
		this.currentIndex = index;
	}

	private FragmentTransaction createTransaction(int index) {
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		// A higher index uses the left slide pair; an equal or lower one uses the right pair.
		if (index > this.currentIndex) {
			ft.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out);
		} else {
			ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
		}
		return ft;
	}

	public int getCurrentIndex() {
		return this.currentIndex;
	}

	public Fragment getCurrentFragment() {
		return this.fragments.get(this.currentIndex);
	}

	public TabChangeListener getListener() {
		return listener;
	}

	public void setListener(TabChangeListener listener) {
		this.listener = listener;
	}

	public static class TabChangeListener {

		public void onTabChanged(RadioGroup radioGroup, int checkedId,
				int index) {
		}

	}

}
