/*
 * Shows a contact form and, once all three fields hold text, hands the message to a mail app
 * chosen by the user through a send-intent chooser; otherwise it toasts which field is empty. The
 * click handler calls getData first, which refreshes the shared fields yemail, subj, body and
 * errorM that the handler then reads.
 */
package com.renmeno.mathsolver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class ContactUs extends Activity {
	
	Button sendInfo;
	String yemail, subj, body, errorM;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_contact);
		
		sendInfo = findViewById(R.id.sendBtn);
		
		sendInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(getData()){
					try{
						// The typed address is added to the body after a blank line, because the
						// intent carries it nowhere else.
						String fullBody = body + "\n" + "\n" + "From: " + yemail;
						Intent mailIntent = new Intent(Intent.ACTION_SEND);
						mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@app-mail.example"});
						mailIntent.putExtra(Intent.EXTRA_SUBJECT, subj);
						mailIntent.setType("text/plain");
						mailIntent.putExtra(Intent.EXTRA_TEXT, fullBody);
						// Any exception while building or starting the chooser falls to the catch
						// below.
						startActivity(Intent.createChooser(mailIntent, "Send your mail in:"));
					}
					catch(Exception e){
						Toast.makeText(ContactUs.this, "Unable to send mail! Please check if you are connected to the internet", Toast.LENGTH_LONG).show();
					}
				}
				else{
					Toast.makeText(ContactUs.this, errorM, Toast.LENGTH_SHORT).show();
				}
				
			}
			
		});
	}
	public boolean getData(){
		boolean test = false;		
		EditText em = findViewById(R.id.yourEmail);
		EditText sub = findViewById(R.id.theSubject);
		EditText bod = findViewById(R.id.theBody);
		// Trimming makes whitespace-only input count as empty.
		yemail = em.getText().toString().trim();
		subj = sub.getText().toString().trim();
		body = bod.getText().toString().trim();
		errorM = "";
		// Only the first empty field in the order email, subject, body is reported: an empty
		// subject and body give "Subject field is empty!".
		if(yemail.contentEquals("")){
			errorM = "Email field is empty!";
		}
		else if(subj.contentEquals("")){
			errorM = "Subject field is empty!";
		}
		else if(body.contentEquals("")){
			errorM = "Main body field is empty!";
		}
		else{
			test = true;
		}
		
		return test;
	}

}
