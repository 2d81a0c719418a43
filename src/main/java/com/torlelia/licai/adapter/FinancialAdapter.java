/*
 * Binds financing project rows through data binding, plus a footer bound to a CountModel with a
 * link to the full project list. Each project row loads an optional image, and its tap target
 * posts an event carrying the project's uuid to the default EventBus. For product type 0 a seek
 * bar the user cannot drag shows the collected share of the target amount on a 0–1000 scale, with
 * a label of the remaining amount in units of ten thousand. The progress is applied by a
 * background thread that posts back to the UI thread, and the seek bar's change listener then
 * slides the label to follow the thumb. Holders are marked not recyclable at creation and again at
 * bind time.
 */
package com.torlelia.licai.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.torlelia.licai.activity.FinancingMoreActivity;
import com.torlelia.licai.binding.FinancingItemBinding;
import com.torlelia.licai.binding.FootViewRecycleBinding;
import com.torlelia.licai.model.CountModel;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.util.EventMessage;
import com.torlelia.licai.util.ImageLoader;
import com.torlelia.licai.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.ypy.eventbus.EventBus;

public class FinancialAdapter extends BaseAdapter {
    /**
     * Scratch value shared by all rows; each product-type-0 bind resets it to 0 and uses it only
     * to zero the bar.
     */
    private float progressValue;


    public FinancialAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // DataBindingUtil inflates the layout and returns its generated binding, which the holder
        // keeps so binding can set the model.
        FinancingItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_list_financial, parent, false);
        ProjectViewHolder projectViewHolder = new ProjectViewHolder(binding.getRoot());
        projectViewHolder.setBinding(binding);
        projectViewHolder.setIsRecyclable(false);
        return projectViewHolder;

    }

    @Override
    public RecyclerView.ViewHolder createCustomFooterViewHolder(ViewGroup parent, int viewType) {
        FootViewRecycleBinding binding = DataBindingUtil.inflate(inflater, R.layout.foot_view_recycle, parent, false);
        FootViewHolder footViewHolder = new FootViewHolder(binding.getRoot());
        footViewHolder.setIsRecyclable(false);
        footViewHolder.setBinding(binding);
        return footViewHolder;
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        viewHolder.setIsRecyclable(false);
        ProjectViewHolder projectViewHolder = (ProjectViewHolder) viewHolder;
        // getItem returns null only when the list is empty.
        final FinancingProjectModel model = (FinancingProjectModel) getItem(position);
        projectViewHolder.getBinding().setModel(model);
        // Applies the model to the views now rather than at the next frame.
        projectViewHolder.getBinding().executePendingBindings();
        ImageView licai_target_img = (ImageView) ((ProjectViewHolder) viewHolder).getBinding().getRoot().findViewById(R.id.licai_target_img);
        // The image is loaded only for a non-empty URL; otherwise the view keeps whatever the
        // layout shows.
        if (StringUtils.isNotEmpty(model.getTargetImgUrl())){
            ImageLoader.loadImage(activity, licai_target_img, model.getTargetImgUrl());
        }

        RelativeLayout targetBtn = (RelativeLayout) ((ProjectViewHolder) viewHolder).getBinding().getRoot().findViewById(R.id.target_touzhi);
        SeekBar seekBar = (SeekBar) ((ProjectViewHolder) viewHolder).getBinding().getRoot().findViewById(R.id.item_project_seekbar);
        // Tags the seek bar with its row's data index.
        seekBar.setTag(Integer.valueOf(position));
        TextView progressText = (TextView) ((ProjectViewHolder) viewHolder).getBinding().getRoot().findViewById(R.id.item_project_seekbar_text);
        // The listener is attached before progress is set, so the later incrementProgressBy fires
        // onProgressChanged and positions the label.
        setupSeekBar(seekBar,progressText);
        // Consuming every touch keeps the user from dragging the bar; progress only changes from
        // code.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Posts an EventMessage whose data is this project's uuid to the default EventBus for any
        // subscriber.
        targetBtn.setOnClickListener(view ->{
            EventMessage eventMessage = new EventMessage("标的详情");
            eventMessage.setData(model.getUuid());
            EventBus.getDefault().post(eventMessage);
        });
        // Only product type 0 shows progress; every other type hides both the bar and its label.
        if(model.getProductType() == 0 ){
            progressValue = 0;
            seekBar.setProgress((int)progressValue);
            // Progress runs on a 0 to 1000 scale, so one step is a tenth of a percent.
            seekBar.setMax(1000);
            final double finishAmount = Double.valueOf(model.getFinishAmount());
            final double collectAmount = Double.valueOf(model.getCollectAmount());
            // Example: finish 30000 of collect 120000 gives 0.25 * 1000 = 250, the cast dropping
            // any fraction. With collect 0, a zero finish gives NaN and casts to 0, while a
            // positive finish gives infinity and casts to Integer.MAX_VALUE, which the bar clamps
            // to its max.
            int value = (int)(finishAmount/collectAmount*1000);
            // The thread does no work itself; it only posts the update to the UI thread through
            // the activity.
            Runnable runnable = () -> {
                  activity.runOnUiThread(() -> {
                    // Adds to the progress zeroed above, so the bar ends at the computed value.
                    seekBar.incrementProgressBy(value);
                    // The label is the remaining amount over 10000 formatted, so 120000 - 30000 =
                    // 90000 becomes 9 followed by the ten-thousand-yuan unit.
                    progressText.setText("剩" + StringUtils.formatAmount((collectAmount - finishAmount)/10000) + "万元");
                });

            };
            new Thread(runnable).start();

        }else{
            seekBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
        }


    }

    public void setupSeekBar(SeekBar seekBar, TextView progressText) {
        // Only progress changes matter; each one repositions the label.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                positionProgressText(progressText, seekBar,progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    // places the progress text over the thumb, flipping its side near the right screen edge
    private void positionProgressText(TextView progressText, SeekBar seekBar, int progress) {

        // A max of 0 would make the percentage divide by zero, so the label is left unshifted.
        if (seekBar.getMax() == 0){
            progressText.setTranslationX(0);
        } else{
            int x = seekBar.getLeft();
            int paddingLeft = seekBar.getPaddingLeft();
            int paddingRight = seekBar.getPaddingRight();
            int seekBarWidth = seekBar.getWidth() - paddingLeft - paddingRight;
            int thumbWidth =   seekBar.getThumb().getIntrinsicWidth();
            float percent = progress * 1.0f / seekBar.getMax();
            // Starts from the track's left edge plus the progress fraction of the track width,
            // centres the label, corrects for the thumb and adds a fixed 70 px. Example: left 0,
            // no padding, width 1000, progress 250 of 1000, label 100 wide, thumb 40: 250 - 50 - 5
            // + 70 = 265.
            float tx = x + paddingLeft + seekBarWidth * progress * 1.0f / seekBar.getMax() - progressText.getWidth()/ 2F - thumbWidth * percent/2F + 70;
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int widthPix = outMetrics.widthPixels;
            // Flips to the left-pointing background and shifts left when too little screen width
            // remains to the right. With a 1080 px screen and the numbers above, 1080 - 265 = 815
            // is not under 50 - 5 + 70 = 115, so the right-side background is used at 265.
            if(widthPix - tx < progressText.getWidth()/ 2F - thumbWidth * percent/2F + 70){
                progressText.setBackground(activity.getResources().getDrawable(R.drawable.progress_text_bg));
                progressText.setTranslationX(tx - progressText.getWidth()/ 2F - 70);
            }else{
                progressText.setBackground(activity.getResources().getDrawable(R.drawable.progress_text_right_bg));
                progressText.setTranslationX(tx);
            }
        }
    }
    @Override
    public void bindCustomFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
        // The footer's data is the list item at the footer's slot, so that item must be a
        // CountModel whenever the custom footer is shown.
        CountModel model = (CountModel) getItem(position);
        footViewHolder.getBinding().setCount(model);
        footViewHolder.getBinding().executePendingBindings();
        LinearLayout more = (LinearLayout) ((FootViewHolder) viewHolder).getBinding().getRoot().findViewById(R.id.financing_more);
        // Logs an analytics event through MobclickAgent, then opens FinancingMoreActivity.
        more.setOnClickListener(view -> {
            MobclickAgent.onEvent(context, "理财界面查看更多");
            Intent intent = new Intent(context, FinancingMoreActivity.class);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemType(int position) {
        // Every data row is type 0; footer types come only from the BaseAdapter flags.
        return 0;
    }

    /**
     * Keeps the generated binding so bindItemViewHolder can set the model without inflating again.
     */
    class ProjectViewHolder extends RecyclerView.ViewHolder {

        FinancingItemBinding binding;

        public FinancingItemBinding getBinding() {
            return binding;
        }

        public void setBinding(FinancingItemBinding binding) {
            this.binding = binding;
        }


        public ProjectViewHolder(View itemView) {
            super(itemView);

        }

    }


    class FootViewHolder extends RecyclerView.ViewHolder{
        FootViewRecycleBinding binding;

        public FootViewRecycleBinding getBinding() {
            return binding;
        }

        public void setBinding(FootViewRecycleBinding binding) {
            this.binding = binding;
        }

        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }
}
