/*
 * Estimates the return on an investment. The rate and day count arrive as Intent extras, the user
 * types the amount, and the result is shown in yuqishouyi. Both fields have watchers that
 * recompute jine*lilv*time/36500 from the amount and the re-read days field, and the amount
 * watcher also normalises what is typed. The days field cannot take focus, so its value comes only
 * from the "time" extra.
 */
package com.torlelia.licai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torlelia.licai.R;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class Calcultor extends BaseActivity implements View.OnClickListener{
    private EditText touzijine;

    private TextView yuqishouyi;

    private EditText touzhitianshu;

    /**
     * The rate from the "lilv" extra, defaulting to 0. Every computation uses it unchanged.
     */
    private double lilv;
    private int time=0;
    private double jine=0;

    private ImageView close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.calculter);
        close=(ImageView)findViewById(R.id.close);
        yuqishouyi=(TextView)findViewById(R.id.yuqishouyi);
        touzhitianshu=(EditText)findViewById(R.id.touzhitianshu);
        Intent intent=getIntent();
        lilv=intent.getDoubleExtra("lilv", 0);
        time=intent.getIntExtra("time",0);
        // The field is filled before its watcher is attached, so this first text triggers no
        // computation. The result keeps its layout text until the amount is edited.
        touzhitianshu.setText(time+"");
        touzhitianshu.setFocusable(false);

        close.setOnClickListener(this);
        touzhitianshu.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // touzijine is still null if this watcher runs before the lookup below, and the
                // amount then counts as 0.
                if(touzijine==null){
                    jine=0;
                }else{
                    if(!touzijine.equals("")){
                        String shuliang=touzijine.getText().toString();
                        // jine and time are refreshed only when the amount is non-empty. An empty
                        // amount resets jine to 0 but keeps the last time.
                        if(shuliang!=null&&shuliang.length()>0){
                            jine= Double.parseDouble(shuliang);
                            String num=touzhitianshu.getText().toString();
                            if(num!=null&&num.length()>0){
                                time=Integer.parseInt(num);
                            }else{
                                time=0;
                            }
                        }else{
                            jine=0;
                        }

                    }
                }
                // Example: amount 10000, rate 5 and 30 days give 10000*5*30/36500 ≈ 41.096. The
                // "#.##" pattern here drops trailing zeros, so this shows "41.1".
                double shouyi=jine*lilv*time/36500;
                DecimalFormat df = new DecimalFormat("#.##");
                System.out.println(shouyi+"");
                yuqishouyi.setText(df.format(shouyi)+"");
            }
        });


        touzijine=(EditText)findViewById(R.id.touzijine);
        touzijine.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // Keeps at most two digits after the point. In "12.345" the point is at index 2
                // and three digits follow, so the text is cut to "12.34" and the cursor moves to
                // the end. setText runs this watcher again with the trimmed text.
                if(arg0.toString().contains(".")){
                    if(arg0.length()-1-arg0.toString().indexOf(".")>2){
                        arg0 = arg0.toString().subSequence(0, arg0.toString().indexOf(".")+3);
                        touzijine.setText(arg0);
                        touzijine.setSelection(arg0.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it.
                if(arg0.toString().trim().substring(0).equals(".")){
                    arg0 = "0"+arg0;
                    touzijine.setText(arg0);
                    touzijine.setSelection(2);
                }

                // A leading zero may only be followed by a point. "05" is reset to "0", while
                // "0.5" is kept.
                if(arg0.toString().startsWith("0")&&arg0.toString().trim().length()>1){
                    if(!arg0.toString().substring(1, 2).equals(".")){
                        touzijine.setText(arg0.subSequence(0, 1));
                        touzijine.setSelection(1);
                        return;
                    }
                }


            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if(touzijine==null){
                    jine=0;
                }else{
                    if(!touzijine.equals("")){
                        String shuliang=touzijine.getText().toString();
                        if(shuliang!=null&&shuliang.length()>0){
                            jine= Double.parseDouble(shuliang);
                            String num=touzhitianshu.getText().toString();
                            if(num!=null&&num.length()>0){
                                time=Integer.parseInt(num);
                            }else{
                                time=0;
                            }
                        }else{
                            jine=0;
                        }

                    }
                }
                double shouyi=jine*lilv*time/36500;
                // Same formula as the days watcher, but "0.00" always shows two decimals, so the
                // 41.096 example reads "41.10" here.
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数
                System.out.println(shouyi+"");
                yuqishouyi.setText(df.format(shouyi)+"");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                // Only the close icon is handled, and it ends the screen.
                finish();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("计算器"); //统计页面
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the "计算器" analytics page started in onResume.
        MobclickAgent.onPageEnd("计算器");
        MobclickAgent.onPause(this);
    }
}
