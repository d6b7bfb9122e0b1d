/*
 * Battery status screen that shows the percentage, an estimated time left and a five-segment
 * charge gauge. Views are bound once in onCreateView. A battery-change receiver is registered on
 * resume and unregistered on pause, both against the activity captured at creation. The receiver
 * updates the display by setting the two text fields and calling formatTimeLeft and updateFillers.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenderia.redsecurity.R;

public class BatteryStatusFragment extends BaseFragment {

	private View rootView;
	private Context context;
	TextView percentText, lifeText;
	private ImageView filler1, filler2, filler3, filler4, filler5;
	private BroadcastReceiver receiver = new BatteryStatusReceiver(this);
	
	/**
	 * Estimated hours of use per percent of charge; at 100 percent this gives 21 hours.
	 */
	private float hoursPerPercent = 0.21f;
	
	
	/**
	 * Shows one segment for each 20 percent step the level has passed. Every segment is hidden
	 * first; then a level of 45 shows filler5, filler4 and filler3, and a level of 0 or less shows
	 * none.
	 */
	final void updateFillers(int level) {
		hideFillers();
		if (level > 0)
			filler5.setVisibility(View.VISIBLE);
		if(level > 20)
			filler4.setVisibility(View.VISIBLE);
		if(level > 40)
			filler3.setVisibility(View.VISIBLE);
		if(level > 60)
			filler2.setVisibility(View.VISIBLE);
		if(level > 80)
			filler1.setVisibility(View.VISIBLE);
	}

	// Estimates the remaining battery time from the charge level
	final String formatTimeLeft(int level ) {
		// At level 100 the product is 21.0, and its text splits into "21" and "0", so minute stays
		// 0 and the result is "21 Hours Left".
		float hoursLeft =  hoursPerPercent *level;
		String hour = hoursLeft +"";
		String[] parts = hour.split("[.]");
		Log.d("Android:",  "hour: " + hour+"  size "+parts[parts.length-1]);
		int minute =0;
		
		// A fraction that prints as "0" means whole hours, so the minute calculation is skipped.
		if(!parts[parts.length-1].equalsIgnoreCase("0")){
			// The fraction of an hour in minutes: ".5" gives 30.
			minute = Math.round((hoursLeft - (int) hoursLeft) * 60);
		} 
		
		// Minutes under 10 get a leading zero, so 5 minutes reads "05 Mins". In every branch the
		// hour part is the text before the decimal point.
		if(minute == 0)
			hour = parts[0] +" Hours Left";
		else if(minute > 0 && minute <10)
			hour = parts[0] +" Hours \n 0"+ minute +" Mins Left";
		else
			hour = parts[0] +" Hours \n"+ minute +" Mins Left";
					
		
		Log.d("Android:",  "hour: " + hour);
		return hour;
	}	
	
	private void bindViews() {
		percentText = (TextView) rootView
				.findViewById(R.id.batter_percent_tv);
		lifeText = (TextView) rootView.findViewById(R.id.battery_life_tv);
		
		filler1 = (ImageView) rootView.findViewById(R.id.battery_filler_iv_1);
		filler2 = (ImageView) rootView.findViewById(R.id.battery_filler_iv_2);
		filler3 = (ImageView) rootView.findViewById(R.id.battery_filler_iv_3);
		filler4 = (ImageView) rootView.findViewById(R.id.battery_filler_iv_4);
		filler5 = (ImageView) rootView.findViewById(R.id.battery_filler_iv_5);
		
	}

	/**
	 * Called before each gauge update so that segments shown for an earlier, higher level do not
	 * stay visible.
	 */
	private void hideFillers() {		
		this.filler1.setVisibility(View.INVISIBLE);
		this.filler2.setVisibility(View.INVISIBLE);
		this.filler3.setVisibility(View.INVISIBLE);
		this.filler4.setVisibility(View.INVISIBLE);
		this.filler5.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(
				R.layout.fragment_battery_status, container, false);
		// Captured here so onResume and onPause register and unregister with the same activity.
		context = getActivity();
		bindViews();
		ActivityUtil.setupScreen(getActivity());
		return rootView;
	}

	@Override
	public void onPause() {
		context.unregisterReceiver(receiver);
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		context.registerReceiver(receiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
	}

}
