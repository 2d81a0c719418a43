/*
 * Builds the home tab: a title bar, a rotating banner, two image buttons and one recommended
 * financing product, each filled in by its own request started from onCreateView. The three
 * callbacks write back into fields. The button list goes into infos1, the banner list into infos2,
 * and the recommended item into Home and the shared financing_targets map. Taps on the banner and
 * on the two buttons go through onClickBtn, which picks a web page or a product detail screen from
 * each entry's action string. The invest text opens the product screen only after the
 * recommendation callback has stored Home and made it clickable.
 */
package com.torlelia.licai.fragment;

import a.k;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.torlelia.licai.R;
import com.torlelia.licai.activity.CommWebviewActivity;
import com.torlelia.licai.activity.HomeProductDetail;
import com.torlelia.licai.b.b_2;
import com.torlelia.licai.c.c;
import com.torlelia.licai.c.FormRequest;
import com.torlelia.licai.c.q;
import com.torlelia.licai.customview.CustomTitle;
import com.torlelia.licai.dao.DBManager;
import com.torlelia.licai.model.ADInfo;
import com.torlelia.licai.model.FinancingModelItem;
import com.torlelia.licai.viewpager.ImageCycleView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBlock extends Fragment implements View.OnClickListener{
	FinancingModelItem Home;
	/**
	 * Static, so every HomeBlock shares it and it outlives any one instance; initurl adds entries
	 * keyed by product id, and a repeated id replaces the earlier item.
	 */
	public static  Map<String, FinancingModelItem> financing_targets = new HashMap<String, FinancingModelItem>();
	private View block_home;
	private CustomTitle mTitle;
	private View home_view;
	private ImageCycleView home_banner;
	private FinancingModelItem image;
	ImageView home_tiyanjin;
	ImageView home_yaoqing;
	TextView home_touzi;
	TextView home_name;
	TextView home_time;
	ImageView home_tagetMark;
	ImageView home_target_image;
	TextView home_text_xinshou;
	TextView home_lilv;
	
	
	/**
	 * Banner entries parsed in initHomeBannerUrl; the banner listener looks up the tapped position
	 * in this list.
	 */
	List<ADInfo> infos2 = new ArrayList<ADInfo>();
	/**
	 * Entries for the two image buttons: index 0 backs home_tiyanjin and index 1 backs
	 * home_yaoqing, matching the positions onClick passes.
	 */
	List<ADInfo> infos1 = new ArrayList<ADInfo>();
	/**
	 * Connects the banner view to this fragment: taps go through onClickBtn with the banner list,
	 * and each image is drawn by the ImageLoader singleton set up in initViewPager.
	 */
	private ImageCycleView.c mAdCycleViewListener  = new ImageCycleView.c() {

		@Override
		public void onImageClick(ADInfo info, int position, View imageView) {
			onClickBtn(infos2, position);
		}

		@Override
		public void displayImage(String imageURL, ImageView imageView) {
			ImageLoader.getInstance().displayImage(imageURL, imageView);// 用ImageLoader加载图片
		}
		
	};
	
	public static HomeBlock newInstance() {
		return new HomeBlock();
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Views must be found first, because the listeners and every request callback write into
		// the fields initView sets; the three requests then run independently, so their results
		// may arrive in any order.
		block_home = inflater.inflate(R.layout.block_home, container, false);
		initView();//初始化视图
		Setonclick();//触发事件
		initurl();//首页推荐标的
		initHomeBannerUrl();//广告图
		initHomeBannerBtnUrl(); //初始化两个按钮的图片
		return block_home;
	}
	/**
	 * 初始化视图	
	 */
	private void initView() {
		mTitle = (CustomTitle) block_home.findViewById(R.id.act_block_home_title);
		home_tiyanjin = (ImageView) block_home.findViewById(R.id.home_tiyanjin);
		home_yaoqing = (ImageView) block_home.findViewById(R.id.home_yaoqing);
		home_touzi = (TextView) block_home.findViewById(R.id.home_touzi);
		home_banner = (ImageCycleView) block_home.findViewById(R.id.home_banner);
		
		home_name = (TextView) block_home.findViewById(R.id.home_name);
		home_time = (TextView) block_home.findViewById(R.id.home_time);
		home_tagetMark = (ImageView) block_home.findViewById(R.id.home_tagetMark);
		home_target_image = (ImageView) block_home.findViewById(R.id.home_target_image);
		home_text_xinshou = (TextView) block_home.findViewById(R.id.home_text_xinshou);
		home_lilv = (TextView) block_home.findViewById(R.id.home_lilv);
		
		mTitle.setTitle("首页");
		mTitle.setLeftButton(null, R.drawable.colourless, null);
	
	}
	/**
	 * 触发事件
	 */
	private void Setonclick() {
		home_tiyanjin.setOnClickListener(this);
		home_yaoqing.setOnClickListener(this);
		home_touzi.setOnClickListener(this);
		// Must come after setOnClickListener, which makes the view clickable; taps on the invest
		// text are ignored until initurl's callback has stored Home.
		home_touzi.setClickable(false);
	}
	/**
	 * 触发事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_tiyanjin:	//体验金
			onClickBtn(infos1 ,0);//BTN1   这个是体验金
			break;
		case R.id.home_yaoqing:	//邀请好友
			onClickBtn(infos1 , 1);//BTN2 这个是邀请好友
			break;
		case R.id.home_touzi:	//投资推荐标的
			Intent intent = new Intent(getActivity().getApplicationContext(), HomeProductDetail.class);
			intent.putExtra("id", Home.getId());
			intent.putExtra("route", "home");
			intent.putExtra("indexCallOn", 1);
			getActivity().startActivity(intent);
			break;
		}
	}
	/**
	 * Dispatches on the entry's action: token_h5 opens the href in the web screen with app_token
	 * and device parameters, h5 opens the href as is, and financing_target_detail looks the
	 * product up by id before opening its detail screen; any other action does nothing.
	 */
	final void onClickBtn(List<ADInfo> list ,int position) {
		if(list.get(position).getAction().equals("token_h5")) // 带token 跳转
		{
			DBManager dbManager = new DBManager(getActivity());
			// Goes on only when both stored values are non-empty; otherwise the tap is dropped
			// without feedback.
			if (!dbManager.getUserMobile().isEmpty() && !dbManager.d().isEmpty()) {
				String appid = dbManager.getUserMobile();
				String secret = dbManager.d();
				FormRequest.a(getActivity(), appid , secret, 0);
				Intent intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
				// An href ending in /plan.htm becomes /plan.htm?app_token=...&device=android, with
				// the token read from b_2.v.
				String url = list.get(position).getHref()+"?app_token=" + b_2.v + "&device=android";
				intent.putExtra("extra_url", url);
				// A reference comparison picks out button taps: tapping home_yaoqing passes infos1
				// and 1, which gives the invite title, while a banner tap passes infos2 and gets
				// the generic title.
				if(list == infos1 && infos1.size() > 1)
				{
					if (position == 0) {
						intent.putExtra("extra_title", "新手特权计划");
					} else {
						intent.putExtra("extra_title", "邀请好友即可赚取更多收益");
					}
				}else intent.putExtra("extra_title", "详情");
				intent.putExtra("position", "home");
				intent.putExtra("indexCallOn", 1);
				getActivity().startActivity(intent);
			}
		} else if(list.get(position).getAction().equals("h5")) //不带token
		{
			Intent intent = new Intent(getActivity().getApplicationContext(), CommWebviewActivity.class);
			String url = list.get(position).getHref();
			intent.putExtra("extra_url", url);
			intent.putExtra("extra_title", "详情");
			intent.putExtra("position", "home");
			intent.putExtra("indexCallOn", 1);
			getActivity().startActivity(intent);
			
		}else if(list.get(position).getAction().equals("financing_target_detail"))//标的详情接口
		{
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", list.get(position).getFinancing_target_id());
			FormRequest.post("http://app-server.example//api/financing_target_findby_id.htm", params, new c(){
				@Override
				public void onError(k call, Exception e, int id) { }
				
				@Override
				public void onResponse(String response, int id) {
					// Stops on an empty object or array, or once the fragment is detached, since
					// getActivity() would be null when the Intent is built.
					if (response == null || "{}".equals(response) || "[]".equals(response) || getActivity() == null) {
									return;
								}
					List<FinancingModelItem> items = JSON
					.parseArray(response, FinancingModelItem.class);
					// Only the first product of the returned array is used.
					FinancingModelItem item = items.get(0);
					Intent intent = new Intent(getActivity().getApplicationContext(), HomeProductDetail.class);
					intent.putExtra("id", item.getId());
					intent.putExtra("route", "home");
					intent.putExtra("indexCallOn", 1);
					getActivity().startActivity(intent);
					}
			});
		} 
	}
	/**
	 * 初始化轮播图
	 */
	final void initViewPager() {	
		DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.icon_stub) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.icon_empty) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.icon_error) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true) // 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
				.build(); // 创建配置过得DisplayImageOption对象
		// Configures the global ImageLoader singleton; this runs on each banner response, and the
		// listener's displayImage depends on it.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity()).defaultDisplayImageOptions(options)
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		ImageLoader.getInstance().init(config);
		home_banner.a(infos2, mAdCycleViewListener);
	}
	/**
	 * 初始化两个按钮的图片
	 */
	private void initHomeBannerBtnUrl() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", "sys.app.home.banner.btn");
		FormRequest.post("https://app-server.example//api/registry.htm", params, new c(){
			@Override
			public void onError(k call, Exception e, int id) { }
			
			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject json = new JSONObject(response);
					String key = json.getString("sys.app.home.banner.btn"); // 获取数据源
					// When the value is 无, infos1 and the buttons' visibility stay as they were.
					if (!key.equals("无")) {
						infos1 = JSON.parseArray(key, ADInfo.class);
						
						// Both buttons show only when exactly two entries arrive and both have a
						// picture; one entry, three entries or a blank pic hides both, so
						// onClick's positions 0 and 1 stay in range whenever the buttons are
						// visible.
						if(infos1.size()==2 && !infos1.get(0).getPic().isEmpty() && !infos1.get(1).getPic().isEmpty()){
							home_yaoqing.setVisibility(View.VISIBLE);//显示邀请好友
							home_tiyanjin.setVisibility(View.VISIBLE);//显示体验金
						q.a(getActivity(), home_tiyanjin, infos1.get(0).getPic());//体验金照片
						q.a(getActivity(), home_yaoqing, infos1.get(1).getPic());//邀请好友照片
						}else{
							
							home_tiyanjin.setVisibility(View.GONE);//隐藏体验金
							home_yaoqing.setVisibility(View.GONE);//隐藏邀请好友
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * 加载首页Banner的url
	 */
	private void initHomeBannerUrl() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("key", "sys.app.home.banner.v2");
		FormRequest.post("https://app-server.example//api/registry.htm", params, new c(){
			@Override
			public void onError(k call, Exception e, int id) { }
			
			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject json = new JSONObject(response);
					String key = json.getString("sys.app.home.banner.v2"); // 获取轮播图数据源
					// The activity check matters because initViewPager builds the ImageLoader
					// configuration from getActivity().
					if (!key.equals("无") && getActivity() != null) {
						infos2 = JSON.parseArray(key, ADInfo.class);
						initViewPager();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * view加载推荐详情
	 */
	private void initurl() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("position", "APP_HOME");
		// Asks for one product in the APP_HOME slot; only items.get(0) is read below.
		params.put("limit", "1");
		FormRequest.post("http://app-server.example//api/financing_target_findby_position.htm", params, new c() {
			@Override
			public void onError(k call, Exception e, int id) { }

			@Override
			public void onResponse(String response, int id) {
				// A null or [] response keeps the invest text unclickable; any other response is
				// parsed and is expected to hold at least one item.
				if (response != null && !"[]".equals(response)) {
					List<FinancingModelItem> items = JSON
							.parseArray(response, FinancingModelItem.class);
					FinancingModelItem item = items.get(0);
					Home = item;
					financing_targets.put(Home.getId(), Home);
					home_lilv.setText(String.valueOf(item.getAnnualizedRates()));
					if(item.getName() != null){
						home_name.setText(item.getName());
					}
					home_time.setText(String.valueOf(item.getPeriod()));
					if(item.getNewInvestor()== true){
						home_text_xinshou.setVisibility(View.VISIBLE);
					}else{
						home_text_xinshou.setVisibility(View.GONE);
					}
					
					// Maps the mark to a badge and a product icon. An empty string hides the badge
					// and uses icon_laoshou. newcommer uses detail_xinshoujihua with icon_xinshou.
					// hot, activity and huoqibao each get their own badge with icon_laoshou. Null
					// or any other value leaves both views as the layout set them.
					if(item.getTagetMark() != null){
						String IsTagetMark = item.getTagetMark();
						if("".equals(IsTagetMark)){
							
							home_tagetMark.setVisibility(View.INVISIBLE);
							home_target_image.setBackgroundResource(R.drawable.icon_laoshou);
							
						}else if(IsTagetMark.equals("hot")){
							
							home_tagetMark.setBackgroundResource(R.drawable.detail_hot);
							home_target_image.setBackgroundResource(R.drawable.icon_laoshou);
							
						}else if(IsTagetMark.equals("newcommer")){
							
							home_tagetMark.setBackgroundResource(R.drawable.detail_xinshoujihua);
							home_target_image.setBackgroundResource(R.drawable.icon_xinshou);
							
						}else if(IsTagetMark.equals("activity")){
							
							home_tagetMark.setBackgroundResource(R.drawable.detail_huodong);
							home_target_image.setBackgroundResource(R.drawable.icon_laoshou);
							
						}else if(IsTagetMark.equals("huoqibao")){
							
							home_tagetMark.setBackgroundResource(R.drawable.detail_huoqibao);
							home_target_image.setBackgroundResource(R.drawable.icon_laoshou);
							
						}
					} 
					
					// Enables the invest text only now that Home holds the product id onClick will
					// send.
					home_touzi.setClickable(true);
				} else {
					home_touzi.setClickable(false);
				}
			}
		});
	}
}
