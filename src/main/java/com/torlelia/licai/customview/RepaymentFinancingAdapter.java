/*
 * Binds each FinancingModelItem into a repayment_list_item row with name, rate and a type panel;
 * it has no mark or progress bar. Tapping the row's target layout stores the item in
 * HomeBlock.financing_targets and opens HomeProductDetail with route "repayment".
 */
package com.torlelia.licai.customview;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

public class RepaymentFinancingAdapter extends f<FinancingModelItem>{
	Activity activity;
	public RepaymentFinancingAdapter(List<FinancingModelItem> data, Activity activity) {
		super(data, activity);
		this.activity = activity;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,final FinancingModelItem item) {
		//因为convertView是null,  所以在此将布局填充到convertView里面。
		if(null == convertView){
			// The row is inflated only when there is nothing to reuse; every field below is
			// rebound on each call.
			convertView = mInflater.inflate(R.layout.repayment_list_item, null);
		}
		//指定列表项每个标签、背景的样式
		TextView name = (TextView)ac.a(convertView, R.id.repayment_target_name);
		TextView lilv = (TextView)ac.a(convertView, R.id.repayment_target_lilv);
		RelativeLayout targetLayout = (RelativeLayout)ac.a(convertView, R.id.repayment_target);
		LinearLayout type1 = (LinearLayout)ac.a(convertView, R.id.repayment_type_cpb);
		LinearLayout type2 = (LinearLayout)ac.a(convertView, R.id.repayment_type_scb);
		TextView time = (TextView)ac.a(convertView, R.id.repayment_target_time);
		//指定显示数据
		name.setText(item.getName());
		lilv.setText(String.valueOf(item.getAnnualizedRates()));
		// Only an exact "CPB" shows the period panel; any other value falls to the second panel.
		if(item.getType().equals("CPB")){//CPB
			type1.setVisibility(View.VISIBLE);
			type2.setVisibility(View.GONE);
			time.setText(String.valueOf(item.getPeriod()));
		}else{//SCB
			type1.setVisibility(View.GONE);
			type2.setVisibility(View.VISIBLE);
		}
		//各种点击事件
		targetLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item is stored under the same id that is passed as the "id" extra.
				HomeBlock.financing_targets.put(item.getId(), item);

				Intent i = new Intent(activity, HomeProductDetail.class);
				i.putExtra("id", item.getId());
				// "repayment" separates this list from the "financing" and "soldOut" routes used
				// for the same detail screen.
				i.putExtra("route", "repayment");
				i.putExtra("indexCallOn", 1);
				activity.startActivity(i);
			}
		});
		
		return convertView;
	}
	
}
