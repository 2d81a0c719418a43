/*
 * Binds each FinancingModelItem into a reused or newly inflated home_target_list row. It shows
 * name, rate, a type panel, a colour strip with badge and an animated progress bar. Tapping the
 * invest area opens HomeProductDetail. Before that it stores the item in
 * HomeBlock.financing_targets.
 */
package com.torlelia.licai.customview;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.a.f;
import com.torlelia.licai.activity.HomeProductDetail;
import com.torlelia.licai.c.ac;
import com.torlelia.licai.fragment.HomeBlock;
import com.torlelia.licai.model.FinancingModelItem;

import java.util.List;

public class FinancingTargetAdapter extends f<FinancingModelItem>{
	Activity activity;
	public FinancingTargetAdapter(List<FinancingModelItem> data, Activity activity) {
		super(data, activity);
		this.activity = activity;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,final FinancingModelItem item) {
		//因为convertView是null,  所以在此将布局填充到convertView里面。
		if(null == convertView){
			// Inflated with the inherited mInflater and no parent, so the row is created only once
			// and rebound on reuse.
			convertView = mInflater.inflate(R.layout.home_target_list, null);
		}
		View color = ac.a(convertView, R.id.target_view);//标志颜色
		//指定列表项每个标签、背景的样式
		TextView name = (TextView)ac.a(convertView, R.id.target_name);
		TextView lilv = (TextView)ac.a(convertView, R.id.target_lilv);
		LinearLayout type1 = (LinearLayout)ac.a(convertView, R.id.target_type_cpb);
		LinearLayout type2 = (LinearLayout)ac.a(convertView, R.id.target_type_scb);
		TextView time = (TextView)ac.a(convertView, R.id.target_time);
		RelativeLayout touzhi = (RelativeLayout)ac.a(convertView, R.id.target_touzhi);
		ImageView tagetMark = (ImageView)ac.a(convertView, R.id.target_tagetMark);//标签
		final MyProgressBar progress = (MyProgressBar)ac.a(convertView, R.id.MyProgressBar1);
		//指定显示数据
		name.setText(item.getName());
		// The rate is shown as its raw String.valueOf text, with no formatting.
		lilv.setText(String.valueOf(item.getAnnualizedRates()));
		//区分产品类型
		if(item.getType().equals("CPB")){//CPB
			type1.setVisibility(View.VISIBLE);
			type2.setVisibility(View.GONE);
			time.setText(String.valueOf(item.getPeriod()));
		}else{//SCB
			type1.setVisibility(View.GONE);
			type2.setVisibility(View.VISIBLE);
		}
		//标签区分
        String tagetMarkStr = item.getTagetMark();
        Log.i("tagetMarkStr", "tagetMarkStr: " + tagetMarkStr);
        // Only the exact empty string takes this branch; both views are set in every branch
        // because a reused row keeps the previous item's state.
        if ("".equals(tagetMarkStr)) {
            color.setVisibility(View.INVISIBLE);
            tagetMark.setVisibility(View.INVISIBLE);
        }else {
            // 复用的列表项可能之前被隐藏
            color.setVisibility(View.VISIBLE);
            tagetMark.setVisibility(View.VISIBLE);
        	// "newcommer" and "huoqibao" share the same blue strip but have different badges.
        	if (tagetMarkStr.equals("hot")) {// 热
                color.setBackgroundResource(R.color.orange_ff4f12);
                tagetMark.setBackgroundResource(R.drawable.hot);
			} else if (tagetMarkStr.equals("newcommer")) {// 新人

                color.setBackgroundResource(R.color.blue_0167b8);
                tagetMark.setBackgroundResource(R.drawable.xinshoujihua);
			} else if (tagetMarkStr.equals("activity")) {// 活动

                color.setBackgroundResource(R.color.brown_bf9c3a);
                tagetMark.setBackgroundResource(R.drawable.huodong);
			} else if (tagetMarkStr.equals("huoqibao")) {// 活期宝

                color.setBackgroundResource(R.color.blue_0167b8);
                tagetMark.setBackgroundResource(R.drawable.huoqibao);
			} else {
                // Unknown marks are hidden the same way as an empty mark.
                color.setVisibility(View.INVISIBLE);
                tagetMark.setVisibility(View.INVISIBLE);
            }

		}
		
		
		//进度条
		progress.setMax(100);
		// One thread per bound row animates the bar. For example, finish 2500 and collect 10000
		// give jindu 25, so the bar steps 0 to 25 every 20 ms, about half a second. The cast
		// truncates, so 33.9% shows as 33. A reused row gets a new tag, which stops the earlier
		// row's thread.
		final Object run = new Object();
		// The tag is set on the calling thread before the new thread starts, so the loop's first
		// check already sees this row's token.
		progress.setTag(run);
		new Thread(new Runnable() {
			public void run() {
				int i = 0;
				//完成额度/集合额度=完成度
				int jindu = (int)(Double.valueOf(item.getFinishAmount())/
						Double.valueOf(item.getCollectAmount())*100);
				Log.i("jindu", Double.valueOf(item.getFinishAmount())+"---"+Double.valueOf(item.getCollectAmount())
				+"---"+jindu);
				// The bound is inclusive, so jindu 25 makes 26 calls, from 0 through 25.
				while (i <= jindu && progress.getTag() == run) {
					progress.setProgress(i);
					i++;
					try {
						Thread.sleep(20);
					} catch (InterruptedException e) {
						// An interrupt only prints the trace; the loop keeps going.
						e.printStackTrace();
					}
				}
			}
		}).start();
		//各种点击事件
		touzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is stored under the same id that goes into the "id" extra below.
				HomeBlock.financing_targets.put(item.getId(), item);

				Intent i = new Intent(activity, HomeProductDetail.class);
				i.putExtra("id", item.getId());
				// Each adapter sends its own route value: "financing" here, "repayment" and
				// "soldOut" in the other two.
				i.putExtra("route", "financing");
				i.putExtra("indexCallOn", 1);
				activity.startActivity(i);
			}
		});
		
		// The listener is replaced on every bind, so a reused row always opens its current item.
		return convertView;
	}
}
