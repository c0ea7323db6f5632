package com.renmeno.mathsolver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a progress bar while cycling through ten backgrounds, then opens MainActivity.
 */
public class Splash extends Activity 
{

	ArrayList<Integer> backgroundIds = new ArrayList<Integer>();
	int currentTime;
	Timer timer = new Timer();
	RelativeLayout myLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.splash);
	    myLayout = findViewById(R.id.splashLayout);
	    
	    backgroundIds.add(R.drawable.backgrounda);
	    backgroundIds.add(R.drawable.backgroundb);
	    backgroundIds.add(R.drawable.backgroundc);
	    backgroundIds.add(R.drawable.backgroundd);
	    backgroundIds.add(R.drawable.backgrounde);
	    backgroundIds.add(R.drawable.backgroundf);
	    backgroundIds.add(R.drawable.backgroundg);
	    backgroundIds.add(R.drawable.backgroundh);
	    backgroundIds.add(R.drawable.backgroundi);
	    backgroundIds.add(R.drawable.backgroundj);
	    
	    currentTime = 0;
	    triggerTimer();
	}
	
	@Override
	protected void onPause() 
	{		
		super.onPause();
		// Finishing on pause keeps the splash off the back stack, so Back from MainActivity does
		// not return here. The splash never resumes, so its timer and pending ticks stop for good
		// and leaving early opens nothing.
		timer.cancel();
		mHandler.removeMessages(1);
		finish();
	}
	
	public void triggerTimer()
	{
		// The first tick comes after 1000 ms and then one every 30 ms, so 100 ticks take about 3
		// more seconds.
		timer.scheduleAtFixedRate
		(
				new TimerTask()
				{
					public void run()
					{									
						currentTime ++;
						
						// The tick that reaches 100 still sends its message, and that message
						// opens MainActivity. Each message carries its own tick in arg1.
						if(currentTime == 100)
							timer.cancel();
						
						mHandler.obtainMessage(1, currentTime, 0).sendToTarget();
					}					
				}, 1000, 30
				
		);
	}
	
	/**
	 * Timer ticks run off the main thread. This Handler is built with the activity, so view
	 * changes happen on the main thread. It reads the tick from the message, not currentTime, so
	 * ticks queued behind a busy main thread open MainActivity once.
	 */
	public Handler mHandler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{	
			ProgressBar pb = findViewById(R.id.progressBar);
			pb.setProgress(msg.arg1);

			// Ticks 1 to 100 map to indexes 9 down to 0, e.g. 1 → 9, 55 → 4, 91 to 100 → 0, so the
			// list needs ten entries.
			int ct = (100-msg.arg1)/10;			
			myLayout.setBackgroundResource(backgroundIds.get(ct));
			
			if(msg.arg1 == 100)
			{
				Intent newIntent = new Intent(Splash.this, MainActivity.class);
				startActivity(newIntent);
			}
						
		};
	};
	
}
