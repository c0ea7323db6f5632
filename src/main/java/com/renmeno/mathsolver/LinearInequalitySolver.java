/*
 * Solves a one-letter linear inequality that the user types, either simple like 2x+3<7 or chained
 * like 1<2x+3<=9, and lists the working as lines in a ListView. The solve button, or Enter/Done on
 * the keypad, runs onClick, which checks the input through isEqnValid and parseKeyPress. That
 * check stores the space-free text in rawEqn and the letter in unknown, and theSolver reads both
 * later, so validation must come first. theSolver cuts rawEqn at its signs with splitEqn, expands
 * brackets with expand, solves each pair of sides with inequalitySolver (which reads terms through
 * parseEqn) and joins a chained pair with mergeInequalities. The answer ends with a text number
 * line from makeNumberLine, where an included endpoint is shown black on white.
 */
package com.renmeno.mathsolver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinearInequalitySolver extends Activity implements View.OnClickListener {

	EditText eqnTV; // input textview
	
	// labels for the solving methods
	String[] methodList = { "By subsitution",
			                "By elimination", "By Crammer's rule" };
	
	/**
	 * Filled with six blank rows in onCreate; the board is reset to it whenever input is refused
	 * or solving throws.
	 */
	ArrayList<String> emptyBoard = new ArrayList<String>(); // dummy empty arraylist for listView

	/**
	 * tm and pow2 stay inside variable text in parseEqn, pow2 also names the '?' key in refusal
	 * messages, and unknown receives the letter found by isEqnValid for step titles and the merged
	 * result.
	 */
	Character plusMin = '±', tm = '×',pow2='²',unknown=' '; // symbols used when reading the input
	int selMethod;
	/**
	 * Written by isEqnValid on every call, even a refused one, and read by splitEqn, so it holds
	 * whatever was last validated.
	 */
	String  rawEqn;
		
	/**
	 * The same span object is set on each "Step N:" heading, over its first seven characters.
	 */
	ForegroundColorSpan spanCol = new ForegroundColorSpan(Color.parseColor("#ffb119")); // to change highlight color
	ListView solveBoard;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_linearinequality);

		for(int k=0;k<6;k++){emptyBoard.add("");}

		Button solBtn = findViewById(R.id.solveBtn);		
		solBtn.setOnClickListener(this);

		eqnTV = findViewById(R.id.editA);
		
		TextView noteTV = findViewById(R.id.note);
		noteTV.setSelected(true);
		
		// Typed '#', '$' and '&' stand in for '=', '<' and '>'; once any of them appears, the
		// whole inserted text becomes that one sign, so pasting "x$3" leaves just "<".
		InputFilter eqnFilter = new InputFilter() {
		    @Override
		    public CharSequence filter(CharSequence source, int start, int end,
		            Spanned dest, int dstart, int dend) {

		        for (int i = start; i < end; i++) {
		            String sr = source.charAt(i) + "";
		            if(sr.contentEquals("#")){
		            	source = "=";
		            	break;
		            }else if(sr.contentEquals("$")){
		            	source = "<";
		            	break;
		            }else if(sr.contentEquals("&")){
		            	source = ">";
		            	break;		            	
		            }
		        }

		        return source;
		    }
		};
		
		// A hardware Enter or the Done action solves exactly as the button does; returning false
		// leaves the event to the default handling too.
		eqnTV.setOnEditorActionListener(
				new TextView.OnEditorActionListener() {					
					@Override
					public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
						if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
								|| (actionId == EditorInfo.IME_ACTION_DONE)) {
							onClick(solBtn);
						}
						return false;
					}
				});
		eqnTV.setFilters(new InputFilter[] { eqnFilter } );
				
		
		// Each result later sets a new adapter rather than changing this list in place.
		solveBoard = findViewById(R.id.listView1);
		solveBoard.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, emptyBoard));
		
	}
	
	/**
	 * Accepts text in a single letter with a '<' or '>', equal counts of '(' and ')', at most two
	 * '=' and each character allowed after the one before it by parseKeyPress. Letter case
	 * matters, so "x<X" counts as two letters and fails.
	 */
	public boolean isEqnValid(EditText eqnTV){
		boolean ok = true;
		String hldstr = eqnTV.getText().toString().replace(" ", "");
		
		rawEqn = hldstr;
		
		// ky0 carries the previous character's code into parseKeyPress; its start value 31 is not
		// read, because position 0 takes its own branch there.
		int key, ky0=31;
		Character keyChar;
		
		String msg = "";
		int sz = hldstr.length();
		
		if(sz==0){ // length is zero
			ok = false;
		}else if(sz==1){ // single character; check for being a letter
			key = hldstr.toUpperCase().charAt(0);
			if(key>64 && key<91){
				ok = true;
			}else{
				ok = false;
			}
		}else if(rawEqn.indexOf("<") < 0 && rawEqn.indexOf(">") < 0 && rawEqn.indexOf("<=") < 0 && rawEqn.indexOf(">=") < 0){
			ok = false;
		}else{
			int lastKy = 20, noOpen = 0, noClose = 0, noEqual = 0;
			for(int k = 0; k<sz;k++){
				keyChar = hldstr.charAt(k);
				// Any refusal ends the check at once; its message is dropped and the caller shows
				// one general message instead.
				msg = parseKeyPress(keyChar,ky0,k);
				ky0 = keyChar;
				
				if(!msg.contentEquals("")){
					return false; 
				}
				
				if ((ky0 > 64 && ky0 < 91) || (ky0 > 96 && ky0 < 123)) { // letter
					// lastKy holds the first letter met, with 20 meaning none yet; a different
					// letter later, as 'y' in "x+y<3", means a second unknown and fails.
					if(ky0==lastKy || lastKy==20){
						lastKy = ky0;
					}else{
						return false;
					}
				}
				
				if(ky0 == 40){ // opening round bracket			
					noOpen++;
				}
				if(ky0 == 41){ // closing round bracket			
					noClose++;
				}
				if(ky0 == 61){ // '=' is present		
					noEqual++;
				}						
			}
			
			// Only the counts are compared, not the order of the brackets.
			if(noOpen != noClose){
				return false;
			}
			
			// Two '=' fit a chained input such as 1<=x<=5; a third is refused.
			if(noEqual > 2){
				return false;
			}
			
			// unknown is set only when the whole check passes.
			if(lastKy==20){
				return false;
			}else{
				unknown = (char)lastKy; 
				return true;
			}
			
		}
		
		return ok;
	}
	
	/**
	 * Returns an empty string when keyChar may follow ky0 at position cpos, otherwise a message.
	 * After the first position '<', '>' and '=' pass unchecked, and other unlisted symbols such
	 * as '.', '/' or '*' are refused.
	 */
	public String parseKeyPress(Character keyChar,int ky0,int cpos){
		String msg = "";
		int ky = keyChar;
		if(cpos==0){
			if ((ky > 47 && ky < 58) || (ky > 64 && ky < 91)
					|| (ky > 96 && ky < 123) || ky==45 || ky==40 || ky==43) {
				// allow digits/letter/-/(/+
			} else {
				msg = keyChar + " can't be here!"; // otherwise not allowed
			}
		}else{
			if ((ky > 47 && ky < 58) || (ky > 64 && ky < 91)
					|| (ky > 96 && ky < 123)) {
				// A digit or letter right after a letter is refused, so coefficients must come
				// first: "2x" passes, "x2" and "xy" do not.
				if ((ky0 > 64 && ky0 < 91) || (ky0 > 96 && ky0 < 123)
						) {
					msg = keyChar + " can't be here!";
				}
			} else if (ky == 63) { // '?'
				if ((ky0 > 64 && ky0 < 91) || (ky0 > 96 && ky0 < 123)
						) {
				} else {
					// A '?' passes only after a letter; its refusal message shows pow2 instead of
					// '?'.
					msg = pow2 + " can't be here!";
				}
			} else if(ky == 43 || ky == 45){ // '+' OR '-'
				// A sign cannot follow another sign or an opening bracket, so "x--3" and "(-x" are
				// refused.
				if (ky0 == 43 || ky0 == 45 || ky0 == 40) {
					msg = keyChar + " can't be here!"; 
				}
			} else if(ky == 40){ // '('
				// Two groups cannot touch as in ")(".
				if (ky0 == 41) {
					msg = keyChar + " can't be here!"; 
				}
			}else if(ky == 41){ // ')'
				// Empty or sign-ended groups such as "()" or "(x+)" are refused.
				if (ky0 == 43 || ky0 == 45 || ky0 == 40) {
					msg = keyChar + " can't be here!"; 
				}
			}else if(ky != 60 && ky != 61 && ky != 62){ // not '<', '=' or '>'
				msg = keyChar + " can't be here!";
			}
		}

		return msg;
	}
	
	/**
	 * Returns "" on success; every refusal gives the same message, so the specific text from
	 * parseKeyPress is never shown.
	 */
	public String extractInput(){// validates the input inequality
		String errorM = "";
		if(!isEqnValid(eqnTV)){errorM = "Invalid inequality!";}
		return errorM;		
	}
	
	/**
	 * Any exception thrown while solving is caught here and handled like refused input: a toast
	 * and a blank board.
	 */
	@Override
	public void onClick(View view) {
		// hide the virtual keypad
		InputMethodManager inputManager = (InputMethodManager) 
	            getSystemService(Context.INPUT_METHOD_SERVICE); 
	        inputManager.hideSoftInputFromWindow(eqnTV.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		String errorM = extractInput();
		ArrayList<SpannableString> boardContent = new ArrayList<SpannableString>();
		// Built with empty text and filled in only on the error paths.
		Toast toast = Toast.makeText(this, "", Toast.LENGTH_LONG);		

		try {
			if (!errorM.contentEquals("")) {
				toast.setText(errorM);
				toast.show();

				solveBoard.setAdapter(new ArrayAdapter<String>(this,
						android.R.layout.simple_list_item_1, emptyBoard));
			} else {
				boardContent = theSolver();
				solveBoard.setAdapter(new ArrayAdapter<SpannableString>(this,
						android.R.layout.simple_list_item_1, boardContent));
			}
		} catch (Exception e) {			
			toast.setText("Invalid inequality!");
			toast.show();
			solveBoard.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, emptyBoard));			
		}

	}

	/**
	 * Builds the step lines. splitEqn gives three pieces for "a s b" or five for "a s1 b s2 c";
	 * with five, "a s1 b" and "b s2 c" are solved in turn and then merged. Each inequalitySolver
	 * result holds its step lines followed by numerator, denominator and final sign, which are
	 * read off the end.
	 */
	public ArrayList<SpannableString> theSolver() {
		ArrayList<SpannableString> ret = new ArrayList<SpannableString>();
		String hOne = "Step 1: Write down the inequality";
		SpannableString hldAns = new SpannableString(hOne);	
		// Colours "Step 1:", the first seven characters.
		hldAns.setSpan(spanCol, 0, 7, 0);
		ret.add(hldAns);
		
		ArrayList<String> sliced = splitEqn();		
		int siz = sliced.size();
		
		// eqn1 and eqn2 join the sides with '=' and are only searched for a bracket.
		String hld,eqn1 = sliced.get(0) + "=" + sliced.get(2),sn1 = sliced.get(1),eqn2 = "",sn2 = "";
		String comEqn1 = sliced.get(0) + " " + sn1 + " " + sliced.get(2);
		String comEqn2 = "";
				
		if(siz == 5){
			eqn2 = sliced.get(2) + "=" + sliced.get(4);			
			sn2 = sliced.get(3);			
			comEqn2 = sliced.get(2) + " " + sn2 + " " + sliced.get(4);			
			
			// The first character is left out of the spacing so a leading sign stays attached:
			// "-2x+3 < 7" shows as "-2x + 3 < 7".
			hld = comEqn1.substring(0,1) + comEqn1.substring(1).replace("+", " + ").replace("-", " - ") + "    ... (1)" + "\n" +
				  comEqn2.substring(0,1) + comEqn2.substring(1).replace("+", " + ").replace("-", " - ") + "    ... (2)";		
					
			SpannableString hldAns1 = new SpannableString(hld);
			ret.add(hldAns1);
			
			String hTwo = "Step 2: Solve for "+unknown;
			SpannableString hldAns2 = new SpannableString(hTwo);	
			hldAns2.setSpan(spanCol, 0, 7, 0);
			ret.add(hldAns2);
			
			ret.add(new SpannableString("Starting with inequality 1"));			
		}else{
			hld = comEqn1.substring(0,1) + comEqn1.substring(1).replace("+", " + ").replace("-", " - ");		
				
			SpannableString hldAns1 = new SpannableString(hld);
			ret.add(hldAns1);
			
			String hTwo = "Step 2: Solve for "+unknown;
			SpannableString hldAns2 = new SpannableString(hTwo);	
			hldAns2.setSpan(spanCol, 0, 7, 0);
			ret.add(hldAns2);
			
		}
		
		if (eqn1.indexOf("(") >= 0) {
			hld = "Expanding the terms in bracket";
			SpannableString hldAns1 = new SpannableString(hld);
			ret.add(hldAns1);		
		}
		
		// expand returns spaced display text; parseEqn skips spaces, so the same text can be
		// solved directly.
		String expEqn1 = expand(sliced.get(0), unknown + "");
		String expEqn2 = expand(sliced.get(2), unknown + "");

		hld = expEqn1 + " " + sn1 + " " + expEqn2;
		ret.add(new SpannableString(hld));
		// parseEqn uses '=' only to tell the sides apart; the real sign travels separately as sn1.
		ArrayList<String> solEqn = inequalitySolver(expEqn1 + "=" + expEqn2, sn1);
		
		int sz = solEqn.size();
		for(int j=0;j<sz-3;j++){ret.add(new SpannableString(solEqn.get(j)));}
		
		// The entry just before the last three is the final step line, repeated after "Therefore".
		String nm1 = solEqn.get(sz-3),dn1 = solEqn.get(sz-2),rtSn1 = solEqn.get(sz-1);
		hld = "Therefore "+solEqn.get(sz-4);
		
		// A plain inequality stops here with a one-point number line; the zeros for the second
		// value are not read when isTwo is false.
		if(siz == 3){
			ret.add(new SpannableString(hld));
			ret.add(new SpannableString("Result on number line"));
			ret.add(makeNumberLine(Integer.parseInt(nm1), Integer.parseInt(dn1), 0, 0, rtSn1, "", false));
			return ret;
		}		
		
		ret.add(new SpannableString("Moving on to inequality 2"));
		
		if(eqn2.indexOf("(") >= 0) {
			hld = "Expand the terms in bracket";
			SpannableString hldAns1 = new SpannableString(hld);
			ret.add(hldAns1);		
		}
		
		// The second inequality reuses the middle piece as its left side.
		String expEqn11 = expand(sliced.get(2), unknown + "");
		String expEqn21 = expand(sliced.get(4), unknown + "");

		hld = expEqn11 + " " + sn2 + " " + expEqn21;
		ret.add(new SpannableString(hld));
		
		solEqn = inequalitySolver(expEqn11 + "=" + expEqn21, sn2);
		
		int sz1 = solEqn.size();
		for(int j=0;j<sz1-3;j++){ret.add(new SpannableString(solEqn.get(j)));}

		String nm2 = solEqn.get(sz1-3),dn2 = solEqn.get(sz1-2),rtSn2 = solEqn.get(sz1-1);
		
		// Both results read unknown, sign, value; mergeInequalities writes them as one chain.
		String mg = mergeInequalities(Integer.parseInt(nm1), Integer.parseInt(dn1), 
		                              Integer.parseInt(nm2), Integer.parseInt(dn2), 
		                              rtSn1, rtSn2,unknown + "");
		
		hld = "Therefore " + mg;
		ret.add(new SpannableString(hld));
		ret.add(new SpannableString("Result on number line"));
		ret.add(makeNumberLine(Integer.parseInt(nm1), Integer.parseInt(dn1), 
				              Integer.parseInt(nm2), Integer.parseInt(dn2), rtSn1, rtSn2, true));
		return ret;
	}

	/**
	 * Draws the answer as a text line with an arrow for the direction. Each value is drawn padded
	 * as " v ", ss characters long, and st marks where that padding starts so the colour spans
	 * land on it; a sign holding '=' marks the value black on white. One value sits left of 0 when
	 * negative, right of 0 when positive, and alone when zero.
	 */
	public SpannableString makeNumberLine(int nm1,int dn1, int nm2,int dn2,String sn1,String sn2,boolean isTwo){
		float one = ((float)nm1)/dn1,two;		
		
		String sideLine = "------",centerLine = "--------------",hh = simplifyFrac(nm1, dn1, false), arrow = "",
				hh2, small, big, smallSn, bigSn;
		
		int st = 0,st1,st2,ss = hh.length() + 2,fl,ss1,ss2;
		String arrL = "<",arrR=">";
		
		if(!isTwo){
			if(one <0){
			    // Example for -2: "------ -2 -------------- 0 ------", ss 4, value at index 6. A
			    // prepended '<' shifts it to 7; a '>' goes in at ss+12, six characters into the
			    // centre run after the value, which stays at 6.
			    arrow = sideLine + " " + hh + " " + centerLine + " 0 " + sideLine; fl = arrow.length();			
			    if(sn1.contains("<")){
			    	st = 7; arrow = arrL + arrow;
			    }else{
			    	st = 6; arrow = arrow.substring(0, ss+12) + arrR + arrow.substring(ss+12);
			    }		
			}else if(one >0){
				arrow = sideLine + " 0 " + centerLine + " " + simplifyFrac(nm1, dn1, false) + " " + sideLine; fl = arrow.length();
				if(sn1.contains("<")){
					// Example for 3: the line is "------ 0 -------------- 3 ------" and fl is 32.
					// The '<' goes in at index 17, inside the centre run, which pushes " 3 " to
					// index 24, that is fl-5-ss.
					st = fl-5-ss; arrow = arrow.substring(0, ss+14) +  arrL + arrow.substring(ss+14);
			    }else{
			    	st = fl-6-ss; arrow = arrow + arrR;
			    }
			}else{
				// Example: "------ 0 ------" with " 0 " at index 6, or at 7 once '<' is prepended.
				arrow = sideLine + " 0 " + sideLine; fl = arrow.length();
				if(sn1.contains("<")){
					st = 7;arrow = arrL + arrow;
				}else{
					st = 6; arrow = arrow + arrR;
				}			
			}			
			
			SpannableString hld = new SpannableString(arrow);		
			
			if(sn1.contains("=")){				
				hld.setSpan(new ForegroundColorSpan(Color.BLACK), st, st+ss, 0);
				hld.setSpan(new BackgroundColorSpan(Color.WHITE), st, st+ss, 0);
			}
			return hld;			
		}else{
			
			two = ((float)nm2)/dn2;
			hh2 = simplifyFrac(nm2, dn2, false);
			// Orders the two values so small is drawn on the left; each sign moves with its value.
			if(two > one){small=hh; big=hh2; smallSn = sn1; bigSn = sn2; ss1 = hh.length() + 2; ss2 = hh2.length() + 2;}
			else{small=hh2; big=hh; smallSn = sn2; bigSn = sn1; ss2 = hh.length() + 2; ss1 = hh2.length() + 2;}
					
			// Example for -1 < x < 3: "------ -1 -------------- 3 ------" has fl 33, ss1 4 and ss2
			// 3. x > -1 puts '>' at ss1+12 = 16, keeping " -1 " at 6.
			arrow = sideLine + " " + small + " " + centerLine + " " + big + " " + sideLine; fl = arrow.length();			
		    if(smallSn.contains("<")){
		    	st1 = 7; arrow = arrL + arrow;
		    }else{
		    	st1 = 6; arrow = arrow.substring(0, ss1+12) + arrR + arrow.substring(ss1+12);
		    }		
			// The left side always adds one character before the big value, which st2 counts; with
			// x < 3 a '<' goes in at fl-ss2-11 = 19, a second one, moving " 3 " from 24 to 26,
			// that is fl-4-ss2.
			if(bigSn.contains("<")){
		    	st2 = fl-4-ss2; arrow = arrow.substring(0, fl-ss2-11) + arrL + arrow.substring(fl-ss2-11);
		    }else{
		    	st2 = fl-5-ss2; arrow = arrow + arrR;
		    }	
			
			SpannableString hld = new SpannableString(arrow);
			
			if(smallSn.contains("=")){
				hld.setSpan(new ForegroundColorSpan(Color.BLACK), st1, st1+ss1, 0);
				hld.setSpan(new BackgroundColorSpan(Color.WHITE), st1, st1+ss1, 0);
			}
			if(bigSn.contains("=")){
				hld.setSpan(new ForegroundColorSpan(Color.BLACK), st2, st2+ss2, 0);
				hld.setSpan(new BackgroundColorSpan(Color.WHITE), st2, st2+ss2, 0);
			}
			
			return hld;
			
		}
				
	}
	
	/**
	 * Turns "x s1 v1" and "x s2 v2" into one chain with the smaller value first and its sign
	 * reversed to read left to right: x > -1 and x < 3 give "-1 < x < 3". Equal values put the
	 * second pair first.
	 */
	public String mergeInequalities(int nm1,int dn1, int nm2,int dn2,String sn1,String sn2,String unkn){
		
		float one = ((float)nm1)/dn1;
		float two = ((float)nm2)/dn2;

		String mg;
		if(two>one){
			mg = simplifyFrac(nm1, dn1, false) + " " + getOpposite(sn1) + " " + unkn + " " + sn2 + " " + simplifyFrac(nm2, dn2, false); 
		}else{
			mg = simplifyFrac(nm2, dn2, false) + " " + getOpposite(sn2) + " " + unkn + " " + sn1 + " " + simplifyFrac(nm1, dn1, false);
		}
		
		return mg;
	}
	
	/**
	 * Runs of '<', '=' and '>' (codes 60 to 62) form one sign, so "1<2x+3<=9" gives [1, <, 2x+3,
	 * <=, 9]. A sign is pushed only when a non-sign character follows it, so a trailing sign is
	 * dropped.
	 */
	public ArrayList<String> splitEqn(){// splits inequality at <,>,>=,<= signs
		ArrayList<String> rt = new ArrayList<String>();
		int sz = rawEqn.length();
		
		int ky; Character ch;
		
		String hld1="",sn="";
		
		for(int i=0;i<sz;i++){
			ch = rawEqn.charAt(i);
			ky = ch;
			
			if(ky >= 60 && ky <= 62){
				sn = sn + ch;
			}else{
				if(!sn.contentEquals("")){
					rt.add(hld1); rt.add(sn); sn = ""; hld1="";
				}
				
				hld1 = hld1+ch;
			}
			
		}
		
		rt.add(hld1);
		
		return rt;
	}
	
	/**
	 * Any value other than "<", ">" and "<=" maps to "<=", which covers ">=".
	 */
	public String getOpposite(String symbol){//returns the opposite inequality symbol
		return symbol.contentEquals("<") ? ">" : symbol.contentEquals(">") ? "<" : 
			symbol.contentEquals("<=") ? ">=" : "<=";
	}
	
	/**
	 * Solves "left=right" under sign eqSn by moving letter terms to the left and constants to the
	 * right, negating each term that crosses. Example 1<2x+3: the left sum is -2, the right sum
	 * -1+3 = 2, the HCF 2 gives 1 over -1, the negative denominator flips '<' to '>', and the last
	 * line reads x > -1.
	 */
	public ArrayList<String> inequalitySolver(String eqn, String eqSn) {

		ArrayList<String> sol = new ArrayList<String>();
				
		List<ArrayList<String>> allF = parseEqn(eqn);
		// Only the first letter found is used as the unknown; isEqnValid has let through just one.
		ArrayList<String> var = allF.get(0), cof = allF.get(1), letters = allF.get(2), theside = allF.get(3);
		
		int sz = var.size(),c;
		String cf,v,sd;
		ArrayList<Integer> intCofR = new ArrayList<Integer>(),intCofL = new ArrayList<Integer>();
		
		for(int i=0;i<sz;i++){
			v = var.get(i); cf = cof.get(i); sd = theside.get(i);
			if(cf.contains("+")){cf = cf.substring(1);}
			
			c = Integer.parseInt(cf);
			if(v.contentEquals("")){
			    if(sd.contentEquals("l")){c = c*(-1);}
			    intCofR.add(c);
			}else{
				if(sd.contentEquals("r")){c = c*(-1);}
				intCofL.add(c);
			}			
		}
		
		String unkn = letters.get(0);
		
		sol.add("Collecting like terms");
		sol.add(createExpp(intCofL, unkn) + " " + eqSn + " "
				+ createExpp(intCofR, ""));

		sol.add("Simplifying both sides");
		
		int smCofL = getSum(intCofL),smCofR = getSum(intCofR);
		sol.add(parseCof(smCofL, true, false) +  unkn + " " + eqSn + " " + parseCof(smCofR,true,true));
		
		// Reduced by the HCF of the absolute sums, so numerator and denominator keep their own
		// signs.
		int hcf = getHCF(Math.abs(smCofR), Math.abs(smCofL), 1, 1),nm, dn;
		nm = smCofR/hcf;
		dn = smCofL/hcf;
		// Dividing by a negative coefficient reverses the sign.
		if(dn < 0){
			eqSn = getOpposite(eqSn);
		}
		
		// With coefficient 1 the simplified line already reads unknown, sign, value, so no
		// division line is added.
		if(smCofL != 1){sol.add(unkn + " " + eqSn + " " + simplifyFrac(nm, dn, true));}
		
		sol.add(""+nm);sol.add(""+dn);sol.add(eqSn);
		
		return sol;
	}

	public int getSum(ArrayList<Integer> nums){
		int sz = nums.size(), sm = 0;
		
		for(int j=0;j<sz;j++){
			int num = nums.get(j);
			sm = sm + num;
		}		
		
		return sm;
	}
	
	/**
	 * Joins coefficients into one side of the collected line, the first in leading form and the
	 * rest with a spaced sign: [2, -5] with "x" gives "2x - 5x"; an empty list gives "".
	 */
	public String createExpp(ArrayList<Integer> cof,String theUnknown){
		String expp = "";
		int sz = cof.size();
		boolean aConst = theUnknown.contentEquals("");
		
		for(int j=0;j<sz;j++){
			int num = cof.get(j);
			
			if(j==0){expp = parseCof(num, true, aConst) + theUnknown;}
			else{expp = expp + " " + parseCof(num, false, aConst) + theUnknown;}
		}
		
		return expp;		
	}
	
	/**
	 * Multiplies out each bracket. The text is cut into parts, either a plain term with its sign
	 * or a bracket as [factor before, inside, factor after]; each term inside goes through
	 * parseEqn and its coefficient is multiplied by both factors. Example "3-2(x+1)" gives parts
	 * [3] and [-2, x+1, 1], then "3 - 2x- 2". Text under three characters comes back unchanged.
	 */
	public String expand(String expp,String theUnknown){//expands terms in bracket
		
		List<ArrayList<String>> eqnPart = new ArrayList<ArrayList<String>>();
		
		int sz = expp.length();		
		if(sz<3){return expp;}
		
		String cc,hldterm = "";
		boolean bopen = false,s;
		ArrayList<String> hldBracItem = new ArrayList<String>();

		int i,step=0;
		for(int kk=0;kk<sz;kk++){
			int k = kk+step;
			if(k>=sz){break;}
			cc = expp.charAt(k) + "";
			
			if(cc.contentEquals(" ")){
				// skip spaces
			}
			else if(cc.contentEquals("(")){
				// The factor before '(' comes from what was just read: nothing or '+' gives 1, '-'
				// gives -1, and "+3" loses its '+'.
				if(hldterm.contentEquals("") || hldterm.contentEquals("+")){
					hldterm = "1";hldBracItem.add(hldterm);
				}else if(hldterm.contentEquals("-")){
					hldterm = "-1"; hldBracItem.add(hldterm);
				}else{
					if(hldterm.contains("+")){hldterm = hldterm.substring(1);hldBracItem.add(hldterm);
					}else{hldBracItem.add(hldterm);}
				}
				bopen = true; hldterm = "";
			}else if(cc.contentEquals(")")){
				hldBracItem.add(hldterm);
				// Characters after ')' up to the next sign form a trailing factor; step grows with
				// each one read so the outer loop skips them. With nothing after, the factor is 1.
				if(k!=sz-1){
					// collect the factor written right after the bracket
					s = true; i=k;String hldS = "";
	                while(s){
	    				i++;
	    				if(i==sz){s=false;continue;}
	    				
	    				String fcheck = expp.charAt(i) + "";
	    				if(fcheck.contentEquals(" ")){
	    					// skip spaces
	    				}
	    				else if(fcheck.contentEquals("+") || fcheck.contentEquals("-")){s=false;}
	    				else{hldS = hldS + fcheck; if(s){step++;}}
	    			}
	    			if(!hldS.contentEquals("")){hldBracItem.add(hldS);}
	    			else{hldBracItem.add("1");}
				}else{hldBracItem.add("1");}
				
				// Stored as a copy because hldBracItem is cleared and reused for the next group.
				eqnPart.add((ArrayList<String>) hldBracItem.clone());
				hldBracItem.clear(); hldterm=""; bopen = false;
			}else{
				if(bopen){hldterm = hldterm + cc;
				}else{
				    // Outside brackets a sign ends the term before it and starts the next.
				    if(cc.contentEquals("+") || cc.contentEquals("-")){
				    	if(!hldterm.contentEquals("")){
				    		ArrayList<String> nterm = new ArrayList<String>();
				    		nterm.add(hldterm);
				    		eqnPart.add(nterm);
				    	}
				    	hldterm = cc;
				    }else{
				    	hldterm = hldterm + cc;
			    	}
				}
			}
		}
		if(!hldterm.contentEquals("")){
			ArrayList<String> nterm = new ArrayList<String>();
    		nterm.add(hldterm);
    		eqnPart.add(nterm);			
		}
		
		int lsz = eqnPart.size();

		String expEqn = "",a,b,v,cf;
		int asz;	
		ArrayList<String> anAry,var,cof;
		List<ArrayList<String>> allF;
		
		var = new ArrayList<String>(); 
		cof = new ArrayList<String>();
		
		for(int j=0;j<lsz;j++){
			anAry = eqnPart.get(j);
			asz = anAry.size();
			if(asz==1){String hd = anAry.get(0);
				// Plain terms get spaces around a leading sign for display, so "+3" becomes " +
				// 3".
				if(hd.contains("+") || hd.contains("-")){hd = " " + hd.charAt(0)+" "+ hd.substring(1);}
				expEqn = expEqn + hd;
			}else{
				a = anAry.get(0); expp = anAry.get(1);b = anAry.get(2);
				allF = parseEqn(expp);
				var = allF.get(0); cof = allF.get(1); 					
				int szz = var.size();
				
				// Only a bracket at the very start writes its first term in leading form.
				boolean beg = false;if(expEqn.contentEquals("")){beg = true;}
				for(int i2=0;i2<szz;i2++){
				 v = var.get(i2); cf = cof.get(i2);
				 
				 if(cf.contains("+")){cf = cf.substring(1);}

				 if(v.contentEquals("")){
					 expEqn = expEqn+parseCof((Integer.parseInt(cf))*(Integer.parseInt(a))*(Integer.parseInt(b)), beg, true); 				 
				 }else{
					 expEqn = expEqn + " "+ parseCof((Integer.parseInt(cf))*(Integer.parseInt(a))*(Integer.parseInt(b)), beg, false)+ v;				
				 }
				 
				 beg = false;
				}
			}		
		}	
		
		return expEqn;
	}
	
	/**
	 * Lists 1 and num, then each divisor from 2 (even num) or 3 (odd num) up to num/2 in rising
	 * order: 12 gives [1, 12, 2, 3, 4, 6], and 1 gives [1, 1].
	 */
	public ArrayList<Integer> findAllFact(int num) {
		ArrayList<Integer> fac = new ArrayList<Integer>();
		fac.add(1);
		fac.add(num);

		int st = 1;
		if(num%2 == 0){st++;}else{st=st+2;}
		
		for (int k = st; k <= num / 2; k++) {
			if (num % k == 0) {
				fac.add(k);
			}
		}
		return fac;
	}
	
	/**
	 * Compares floor and ceiling of the root of |num|, so both -4 and 4 count as squares.
	 */
	public boolean isPerfectSquare(int num) {
		double hld = Math.sqrt(Math.abs(num));
		return Math.floor(hld) == Math.ceil(hld);
	}

	/**
	 * Formats a coefficient: atBeg drops a '+' and the space after a sign, and aConst writes out a
	 * 1 that a letter would leave implied. Examples: (1, true, false) gives "", (-1, false, false)
	 * gives "- ", (1, false, true) gives "+ 1", (-7, false, true) gives "- 7", (0, true, false)
	 * gives "0".
	 */
	public String parseCof(int num,boolean atBeg,boolean aConst){
		
		if(Math.abs(num)==1){
			if(num>=0){	
				
				if(atBeg){		
                    if(aConst){return "1";}else{return "";} }
				else{ if(aConst){return "+ 1";}else return "+ ";}
				
			}else{
				
				if(atBeg){
					if(aConst){return "-1";}else{return "-";} }
				else{ if(aConst){return "- 1";}else return "- ";}				
			}
			
		}else{ 
		    if(atBeg){return num+"";}
		    else{
		        if(num>=0){return "+ "+num;}
	   		    else{return "- "+Math.abs(num);}	   		
			}
		}
		
	}
	
	/**
	 * Writes num/den with one sign from both inputs, reduced by the HCF unless facIsOne is set,
	 * leaving out a denominator of 1: (6, -4, false) gives "-3/2", (6, 3, false) gives "2" and (0,
	 * 5, false) gives "0".
	 */
	public String simplifyFrac(int num, int den,boolean facIsOne) {
		String rt = "";
		int anum = Math.abs(num), aden = Math.abs(den),hcf = 1;
		
		if(!facIsOne){hcf = getHCF(anum, aden, 1, 1);}
		String sn = "";
		int sg = getSgn1(num)*getSgn1(den);
		if(sg<0){sn = "-";}
		
		rt = rt + sn+anum/hcf;
		
		if(aden/hcf==1){}else{rt = rt + "/"+aden/hcf;}
		
		return rt;
	}

	/**
	 * Like simplifyFrac with a letter after the numerator, which goes through parseCof so a 1 is
	 * implied: (-2, 4, false, "x") gives "-x/2". A zero numerator gives "".
	 */
	public String simplifyFrac2(int num, int den,boolean facIsOne,String aLetter) {
		String rt = "";
		if(num==0){return rt;}
		
		int anum = Math.abs(num), aden = Math.abs(den),hcf = 1;
		
		if(!facIsOne){hcf = getHCF(anum, aden, 1, 1);}
		String sn = "";
		int sg = getSgn1(num)*getSgn1(den);
		if(sg<0){sn = "-";}
		
		rt = rt + sn+parseCof(anum/hcf, true, false)+aLetter;
	
		if(aden/hcf==1){}else{rt = rt + "/"+aden/hcf;}
		
		return rt;
	}
	
	/**
	 * Writes num/den as a mixed number by integer division: (7, 2) gives "3 1/2", (-7, 2) gives
	 * "-3 1/2", and (6, 3) gives "2 " with a trailing space. A zero numerator or denominator gives
	 * "".
	 */
	public String divideInFrac(int num, int den) {
		String rt = "";
		
		if(num==0){return rt;}else if(den==0){return rt;}

		int anum = Math.abs(num), aden = Math.abs(den),md=anum/aden;
        int rm = anum - (aden*md);
        rt = "";
	    if(rm==0){}else{
	    	rt = rt + rm+"/"+aden;
	    }

	    if(md==0){}else{rt = md+" "+ rt;}
	    
	    int sg = num*den;
	    if(sg<0){rt = "-"+rt;}
	    
		return rt;
	}

	/**
	 * Tests each count from cNum+1 up to the larger absolute value and keeps the last that divides
	 * both: (6, 4, 1, 1) tests 2 to 6 and returns 2. Two zeros return startHCF at once; if 20000
	 * tests pass without reaching the end, 1 is returned.
	 */
	public int getHCF(int num1, int num2, int startHCF, int cNum) {
		int num = Math.abs(num1), den = Math.abs(num2), hcf = startHCF;

		for (int k = 0; k < 20000; k++) {
			if (cNum >= num && cNum >= den) {
				return hcf;
			}
			cNum++;
			if ((num % cNum) == 0 && (den % cNum) == 0) {
				hcf = cNum;
			}
		}

		return 1;
	}

	/**
	 * Each call raises cNum by one and keeps it when it divides every entry, stopping at the
	 * largest entry: {4, 6, 8} with 1, 1 returns 2. Arrays.sort reorders the caller's array in
	 * place, and recursion depth grows with the largest value.
	 */
	public int getHCF2(int[] num, int startHCF, int cNum) {
		int aNum, hcf = startHCF;
		boolean ch;

		Arrays.sort(num);
		int sz = num.length, lnum = num[sz - 1];
		if (cNum < lnum) {
			cNum++;
			ch = true;
			for (int k = 0; k < sz; k++) {
				aNum = num[k];
				if (aNum % cNum != 0) {
					ch = false;
					break;
				}
			}
			hcf = getHCF2(num, ch ? cNum : startHCF, cNum);
		}

		return hcf;
	}

	/**
	 * Zero counts as positive.
	 */
	public int getSgn1(int num) {
		return (num < 0) ? -1 : 1;
	}

	public String getSgn2(int num) {
		return (num < 0) ? "-" : "";
	}

	/**
	 * Spaced sign for a number; zero gives a single space.
	 */
	public String getSgn3(int num) {
		return (num == 0) ? " " : num < 0 ? " - " : " + ";
	}

	//parse the input equation in pieces to help deal the equation
	public List<ArrayList<String>> parseEqn(String eqn) {
		// Splits an equation into parallel lists of each term's letter part, signed coefficient
		// and side ("l" before '=', "r" after), plus each distinct letter once. Example "2x+3=7"
		// gives var [x, "", ""], cof [+2, +3, +7], side [l, l, r] and letters [x]. A term without
		// digits gets coefficient 1, so "-x" is stored as -1.
		List<ArrayList<String>> allFour = new ArrayList<ArrayList<String>>();
		ArrayList<String> var = new ArrayList<String>();
		ArrayList<String> cof = new ArrayList<String>();
		ArrayList<String> letters = new ArrayList<String>();
		ArrayList<String> theSide = new ArrayList<String>();
		
		int sz = eqn.length(), key;
		Character achar, sn = '+';
		String acof = "", avar = "", side = "l";

		for (int k = 0; k < sz; k++) {
			achar = eqn.charAt(k);
			key = achar;
			if ((key == 32)) {
				// skip spaces
			} else if (key==61) {
				// A term is stored only when something was read, so a leading sign or '=' adds
				// nothing.
				if (acof.contentEquals("") && avar.contentEquals("")) {
				} else {
					// take care of empty coff
					if (acof.contentEquals("")) {
						acof = "1";
					}
					var.add(avar);
					cof.add(sn + acof);
					theSide.add(side);

					avar = "";
					acof = "";
				}

				// Every later term goes to the right side, starting from a '+' sign.
				sn = '+';side = "r"; 
			} else if(key == 43 || key == 45){									
				if (acof.contentEquals("") && avar.contentEquals("")) {
				} else {
					// take care of empty coff
					if (acof.contentEquals("")) {
						acof = "1";
					}
					var.add(avar);
					cof.add(sn + acof);
					theSide.add(side);

					avar = "";
					acof = "";
				}

				sn = achar;
			}else if ((key > 47 && key < 58)) {// digit
				// Digits always go to the coefficient, even when they follow letters.
				acof = acof + achar;
			} else {
				// tm, pow2 and 179 ('³') stay in the variable text but are not counted as letters.
				if (key != tm && key != pow2 && key != 179
						&& key != 61) {
					if (!letters.contains(achar.toString())) {
						letters.add(achar.toString());
					}
				}
				avar = avar + achar;
			}
		}
		
		// The last term has no sign after it, so it is stored here.
		if (acof.contentEquals("") && avar.contentEquals("")) {
		} else {
			// take care of empty coff
			if (acof.contentEquals("")) {
				acof = "1";
			}
			var.add(avar);
			cof.add(sn + acof);
			theSide.add(side);
		}
		
		allFour.add(var);
		allFour.add(cof);
		allFour.add(letters);
		allFour.add(theSide);

		return allFour;
	}

	/**
	 * Returning true lets the menu built from R.menu.main be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the contact item acts; every item is reported as handled.
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case R.id.contact:
			// go to contact us page
			Intent newIntent = new Intent(this, ContactUs.class);
			startActivity(newIntent);

			break;

		}

		return true;
	}

}
