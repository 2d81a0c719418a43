/*
 * Binds each FinancingModelItem into a sold_out_list_item row and shows its name, rate and a panel
 * picked by type. Tapping the row's target layout stores the item in HomeBlock.financing_targets
 * under its id. It then starts HomeProductDetail with that id, route "soldOut" and indexCallOn 1.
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

public class SoldOutFinancingAdapter extends f<FinancingModelItem> {
    Activity activity;

    public SoldOutFinancingAdapter(List<FinancingModelItem> data, Activity activity) {
        super(data, activity);
        this.activity = activity;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, final FinancingModelItem item) {
        //因为convertView是null,  所以在此将布局填充到convertView里面。
        if (null == convertView) {
            // The row is inflated only when there is nothing to reuse; all views below are rebound
            // on every call.
            convertView = mInflater.inflate(R.layout.sold_out_list_item, null);
        }
        //指定列表项每个标签、背景的样式
        TextView name = (TextView) ac.a(convertView, R.id.sold_out_target_name);
        TextView lilv = (TextView) ac.a(convertView, R.id.sold_out_target_lilv);
        RelativeLayout targetLayout = (RelativeLayout) ac.a(convertView, R.id.sold_out_target);
        LinearLayout type1 = (LinearLayout) ac.a(convertView, R.id.sold_out_type_cpb);
        LinearLayout type2 = (LinearLayout) ac.a(convertView, R.id.sold_out_type_scb);
        TextView time = (TextView) ac.a(convertView, R.id.sold_out_target_time);
        //指定显示数据
        name.setText(item.getName());
        lilv.setText(String.valueOf(item.getAnnualizedRates()));
        // Only an exact "CPB" shows the period panel; any other type string, whatever its case,
        // shows the second panel.
        if (item.getType().equals("CPB")) {//CPB
            type1.setVisibility(View.VISIBLE);
            type2.setVisibility(View.GONE);
            time.setText(String.valueOf(item.getPeriod()));
        } else {//SCB
            type1.setVisibility(View.GONE);
            type2.setVisibility(View.VISIBLE);
        }
        //各种点击事件
        targetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored item's key matches the "id" extra sent with the intent.
                HomeBlock.financing_targets.put(item.getId(), item);

                Intent i = new Intent(activity, HomeProductDetail.class);
                i.putExtra("id", item.getId());
                // The route value tells this sold-out list apart from the "financing" and
                // "repayment" lists that open the same screen.
                i.putExtra("route", "soldOut");
                i.putExtra("indexCallOn", 1);
                activity.startActivity(i);
            }
        });

        // A new listener is set on each bind, so a reused row opens the item it now shows.
        return convertView;
    }

}
