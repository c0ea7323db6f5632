/*
 * Shows four maths topics in white text in a list, opens the matching solver screen when one is
 * tapped, and opens a contact screen from the options menu. onCreate colours the strings before
 * handing the array to the adapter. onItemClick finds the tapped entry and compares its text with
 * fixed titles, so a renamed title must also be renamed in its comparison.
 */
package com.renmeno.mathsolver;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener
{
	
	/**
	 * One span instance is set on every topic string.
	 */
	ForegroundColorSpan spanCol = new ForegroundColorSpan(Color.parseColor("#ffffff"));
	SpannableString[] allTopics = new SpannableString[]{
			new SpannableString("Linear Equation"),			
			new SpannableString("Quadratic Equation"),
			new SpannableString("Simultaneous Equations"),
			new SpannableString("Linear Inequality"),
			};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_main);
		
		for (SpannableString allTopic : allTopics)
		{
			int length = allTopic.length();
			// The span covers the whole string, from index 0 to its length.
			allTopic.setSpan(spanCol, 0, length, 0);		
		}
		

		ListView topicList = findViewById(R.id.list);				
		topicList.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, allTopics));
		topicList.setOnItemClickListener(this);				
				
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		
		// The position indexes allTopics directly because the adapter was built from this same
		// array, in this order.
		SpannableString topic = allTopics[position];
		// Titles must match exactly. A title with no branch opens nothing.
		if(topic.toString().contentEquals("Quadratic Equation"))			
		{
			Intent newIntent = new Intent(this, QuadraticSolver.class);
			startActivity(newIntent);			
		}	
		else if(topic.toString().contentEquals("Simultaneous Equations"))			
		{
			Intent newIntent = new Intent(this, SimultaneousSolver.class);
			startActivity(newIntent);			
		}
		else if(topic.toString().contentEquals("Linear Equation"))			
		{
			Intent newIntent = new Intent(this, LinearSolver.class);
			startActivity(newIntent);			
		}	
		else if(topic.toString().contentEquals("Linear Inequality"))			
		{
			Intent newIntent = new Intent(this, LinearInequalitySolver.class);
			startActivity(newIntent);			
		}		
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		super.onCreateOptionsMenu(menu);		
		getMenuInflater().inflate(R.menu.main, menu);		
		// Returning true makes the inflated menu show.
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{		
		super.onOptionsItemSelected(item);
		// Handle item selection		
		switch (item.getItemId())
		{			
			case R.id.contact:
				Intent newIntent = new Intent(this, ContactUs.class);
				startActivity(newIntent);					
				break;
		}
		
		// True is returned for any item, so every selection counts as handled, even one with no
		// case.
		return true;
	}
	
	
	
	

}
