/*
 * Turns a due count and date into hint text and reacts to a click on it: a positive count posts an
 * event on the default EventBus, otherwise a toast shows the same prompt as the hint.
 */
package com.torlelia.licai.model;

import android.content.Context;
import android.view.View;

import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.util.EventMessage;
import com.ypy.eventbus.EventBus;

public class DueHintModel {
    /**
     * Needed only by the toast branch, so setContext must come before a click when count is not
     * positive.
     */
    private Context context;

    private int count;
    private String dueDate;
    private String hint;

    public void setContext(Context context) {
        this.context = context;
    }

    public int getCount() {
        return count;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getHint() {
        // With count above 0, dueDate must be non-null and at least 9 characters long; its last 9
        // are dropped, so a 19-character value keeps its first 10.
        if (count > 0) {
            hint = "最近" + count + "笔标的到期时间" + dueDate.substring(0, dueDate.length() - 9);
        } else {
            hint = "暂无标的到期，赶快投资吧！";
        }
        return hint;
    }

    public void onDueHintClick(View view) {
        if (count > 0) {
            EventBus.getDefault().post(new EventMessage("到期列表"));
        } else {
            CustomToastUtils.showToast(context, "暂无标的到期，赶快投资吧！");
        }
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }
}
