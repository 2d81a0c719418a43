/*
 * A RelativeLayout that acts as one bottom tab button, configured from unprefixed XML attributes
 * that name a BaseBlock class, a layout and two icon resources. Clicking it empties
 * IndexActivity.MAIN and inflates the layout there. It then creates the block by reflection, gives
 * it the context and calls onCreate. Last, it resets the icon of every button in the shared
 * BTN_LIST and shows its own selected icon.
 */
package com.torlelia.licai.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torlelia.licai.activity.IndexActivity;
import com.torlelia.licai.fragment.BaseBlock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 可翻页的切换按钮
 */

@SuppressLint("Recycle")
public class BottomPageSwitchLayout extends RelativeLayout
{

	/**
	 * Shared by every instance. Each constructor appends one entry, so a click can reset the icons
	 * of all other buttons, and first drops the entries of buttons inflated in another context.
	 */
	static public List<BtnAttribute> BTN_LIST = new ArrayList<BtnAttribute>();

	/**
	 * Per-button record: icon stays null until that button is first clicked and it finds its child
	 * tagged "icon".
	 */
	class BtnAttribute
	{
		public int selectedPic;
		public int unselectedPic;
		public ImageView icon;
		public BottomPageSwitchLayout btn;
	}

	public BottomPageSwitchLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);
		// Attributes are read with a null namespace, so they must appear without a prefix in the
		// XML; missing resource ids fall back to 0.
		final String fireClass = attrs.getAttributeValue(null, "fireClass");
		final int fireLayout = attrs.getAttributeResourceValue(null, "fireLayout", 0);

		final BtnAttribute attribute = new BtnAttribute();
		attribute.selectedPic = attrs.getAttributeResourceValue(null, "selectedPic", 0);
		attribute.unselectedPic = attrs.getAttributeResourceValue(null, "unselectedPic", 0);
		attribute.btn = this;
		// The iterator's own remove is used because removing through the list during the loop
		// would throw ConcurrentModificationException.
		for (Iterator<BtnAttribute> it = BTN_LIST.iterator(); it.hasNext(); ) {
			if (it.next().btn.getContext() != context) {
				it.remove();
			}
		}
		BTN_LIST.add(attribute);

		Log.i("my", fireClass);
		Log.i("my", "" + fireLayout);

		setOnClickListener(new OnClickListener()
		{

			public void onClick(View v)
			{
				try {
					// Needs a fully qualified class name with a public no-argument constructor;
					// onCreate runs only after the layout is inflated, so the block can find its
					// views.
					BaseBlock fire = (BaseBlock)(Class.forName(fireClass).newInstance());
					fire.setContext(getContext());
					IndexActivity.MAIN.removeAllViews();
					LayoutInflater.from(IndexActivity.MAIN_ACTIVITY).inflate(fireLayout, IndexActivity.MAIN);
					fire.onCreate();
				} catch (Exception e) {
					// Any failure is only logged, and the icons below still switch to this button.
					Log.i("------->>", "on error");
				}

				// Buttons never clicked have a null icon and keep whatever image their layout gave
				// them.
				for (BtnAttribute ba : BTN_LIST) {
					if (ba.icon != null) {
						ba.icon.setImageResource(ba.unselectedPic);
					}
				}

				// The looked-up icon is stored in the shared record so later clicks on other
				// buttons can reset it.
				attribute.icon = (ImageView) findViewWithTag("icon");
				attribute.icon.setImageResource(attribute.selectedPic);
			}

		});
	}
}
