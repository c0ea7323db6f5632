/*
 * Android screen that reads two linear equations in two unknowns from text fields and lists a
 * worked solution step by step, by substitution, elimination or Cramer's rule as chosen in a
 * spinner. Tapping solve, or pressing Enter or Done in either field, runs onClick. onClick first
 * calls extractInput, which tokenizes both equations with parseEqn and stores the coefficients of
 * a1·x + b1·y = c1 and a2·x + b2·y = c2 in fields, together with the two unknown letters. A solver
 * is called only when extractInput returns an empty message, so every solver depends on those
 * fields having been set first. The solvers assemble lines from string helpers such as parseCof,
 * simplifyFrac, expand and linearSolver, and convert2Spannable colours each step heading before
 * the list is shown; on any error a toast appears and the list is reset to blank rows.
 */
package com.renmeno.mathsolver;

import static java.lang.Math.abs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SimultaneousSolver extends Activity  implements AdapterView.OnItemSelectedListener, View.OnClickListener{

	/**
	 * Order matters: the spinner position kept in selMethod picks the solver in onClick, with 0
	 * for substitution, 1 for elimination and 2 for Cramer's rule.
	 */
	String[] methodList = {"By subsitution", "By elimination" ,"By Cramer's rule"};
	EditText eqn1TV;
	EditText eqn2TV;
	ListView solveBoard;
	/**
	 * Six blank rows shown whenever input is rejected, so an old solution is not left on screen.
	 */
	ArrayList<String>  emptyBoard = new ArrayList<String>();
	/**
	 * Holds a1Val, b1Val, a2Val and b2Val in that order after a successful extractInput;
	 * SimWhenThereIsZero uses the index of its first zero to tell which equation and which unknown
	 * has no term.
	 */
	ArrayList<Integer> cofArray = new ArrayList<Integer>();
	/**
	 * After extractInput these hold a1·x + b1·y = c1 and a2·x + b2·y = c2, with c1Val and c2Val as
	 * right-hand sides.
	 */
	int a1Val ;
	int b1Val ;
	int c1Val ;
	int a2Val ;
	int b2Val ;
	int c2Val ;
	int selMethod;
	Character plusMin  = '\u00B1';
	Character tm = '\u00D7';
	Character pow2 = '\u00B2';
	/**
	 * Set by extractInput to the first and second distinct letters met, reading equation 1 before
	 * equation 2.
	 */
	Character unknown1 = ' ';
	Character unknown2 =  ' ';
	ForegroundColorSpan spanCol = new ForegroundColorSpan(Color.parseColor("#ffb119"));


	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simultaneous);

		for (int k=0; k<6; k++){
			emptyBoard.add("");		
		}

		Spinner spin = findViewById(R.id.theMethods);
		spin.setOnItemSelectedListener(this);
		ArrayAdapter<String> aa = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,methodList);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(aa);

		final Button solBtn = findViewById(R.id.solveBtn);
		solBtn.setOnClickListener(this);

		eqn1TV = findViewById(R.id.editA);
		eqn2TV = findViewById(R.id.editB);

		// Typing '#' is turned into '='
		InputFilter eqnFilter =new  InputFilter() { 
			// If any inserted character is '#', the whole inserted chunk becomes a single '=', so
			// pasting "3#4" yields "="; otherwise the text is kept as typed.
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) { 

				for (int i = start; i < end; i++) {

					String typed = ""+source.charAt(i);
					if (typed.contentEquals("#")){
						source = "=";
						break;
					}

				} 
				return source; 
			} 
		}; 		

		// Enter from a key or Done from the soft keyboard takes the same path as tapping solve;
		// returning false leaves the event to default handling.
		eqn1TV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || ( actionId==EditorInfo.IME_ACTION_DONE ) ) {
		            onClick(solBtn);
		        }
		        return false;
		    }
		});

		eqn2TV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || ( actionId==EditorInfo.IME_ACTION_DONE ) ) {
		            onClick(solBtn);
		        }
		        return false;
		    }
		});


		eqn1TV.setFilters(new InputFilter[] {eqnFilter});
		eqn2TV.setFilters(new InputFilter[] {eqnFilter});

		solveBoard = findViewById(R.id.listView1);	
		solveBoard.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,emptyBoard));

	}//end of onCreate



	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {		
		selMethod = position;		
	}




	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

	/**
	 * Text of two or more characters is valid when parseKeyPress returns no message at any
	 * position, each character checked against the one before it; ky0 starts at 31, which falls in
	 * none of the ranges parseKeyPress tests. A single character passes only if it is a letter,
	 * and empty text fails.
	 */
	public boolean isEqnValid(EditText eqnTV){
		String hldstr = eqnTV.getText().toString();
		int  sz = hldstr.length();
		boolean rt = false;

		if ((sz != 0) && (sz != 1)){
			int ky0 = 31;
			for (int k=0; k < sz; k++) {
				Character ch = hldstr.charAt(k);				
				if (!parseKeyPress(ch,ky0, k).contentEquals("")){
					return rt;
				}
				ky0 = ch;				      
			}

			rt = true;		

		} else if (sz == 1){
			int ky = hldstr.toUpperCase().charAt(0);
			if ((ky > 64) && (ky < 91))  {
				rt = true;
			}		
		}
		return rt;
	}

	/**
	 * Returns an empty message when ch may stand at cpos after the character with code ky0. At
	 * position 0 only digits, letters, '-', '+' and '(' pass. Later, a digit or letter straight
	 * after a letter fails ("xy", "x2"), '?' fails unless it follows a letter, and '+' or '-'
	 * straight after '+' or '-' fails ("3+-2").
	 */
	public String parseKeyPress(Character ch, int ky0, int cpos){
		String msg = "";
		int ky = ch;

		if (cpos == 0){
			if (
					((ky <= 47) || (ky >=58)) &&
					((ky <= 64) || (ky >=91)) &&
					((ky <= 96) || (ky >=123))&&
					(ky != 45) && (ky != '(') && (ky != 43)
					)
				msg = ch + " can't be here!";
		}else{	
			if (((ky > 47) && (ky < 58)) || ((ky > 64) && (ky < 91)) || ((ky > 96) && (ky < 123))) {
				if (((ky0 > 64) && (ky0 < 91)) || ((ky0 > 96) && (ky0 < 123)))
					msg = ch + " can't be here!";
			}
			else if (ky == '?') {
				if  (  ((ky0 <= 64) || (ky0 >=91)) &&
						((ky0 <= 96) || (ky0 >=123))
						)
					msg = pow2 + " can't be here!";
			} else if ((ky == 43) || (ky == 45))	{
				if ( (ky0 == 43) || (ky0 == 45) ){
					msg = ch + " can't be here!";
				}
			}
		}		

		return msg;
	}

	/**
	 * On success, fills the coefficient fields, unknown1, unknown2 and cofArray, and returns an
	 * empty string; otherwise it returns the first problem found and leaves cofArray unchanged.
	 * Parse exceptions propagate to onClick.
	 */
	public String extractInput(){		
		String errorM = "";

		String eqn1 = eqn1TV.getText().toString().trim();
		if (eqn1.contentEquals("")){
			errorM = "Please provide equation 1";
		}else{
			String eqn2 = eqn2TV.getText().toString().trim();
			if (eqn2.contentEquals("")){
				errorM = "Please provide equation 2";
			}else{
				List<ArrayList<String>>  allFour1 = parseEqn(eqn1);
				List<ArrayList<String>>  allFour2 = parseEqn(eqn2);

				ArrayList<String>  varr1 = allFour1.get(0);
				ArrayList<String>  coff1 = allFour1.get(1);
				ArrayList<String>  letters1 = allFour1.get(2);
				ArrayList<String>  theside1 = allFour1.get(3);					
				int lsz1 = letters1.size();

				// Each equation may hold one or two distinct letters. Together the pair must hold
				// exactly two letters and share at least one, so "x = 3" with "x + y = 5" passes,
				// but "x = 3" with "y = 2" is rejected.
				if ((lsz1 > 2) || (lsz1 == 0)){	
					errorM = "Equation 1 must contain 1 or 2 unknowns!";
				}else{
					ArrayList<String>  varr2 = allFour2.get(0);
					ArrayList<String>  coff2 = allFour2.get(1);
					ArrayList<String>  letters2 = allFour2.get(2);
					ArrayList<String>  theside2 = allFour2.get(3);		
					int lsz2 = letters2.size();

					if ((lsz2 > 2) || (lsz2 == 0)){	
						errorM = "Equation 2 must contain 1 or 2 unknowns!";
					}else{	

						if ((lsz1 == 1) && (lsz2 == 1)){
							errorM = "Equations must contain 2 unknowns!";
						}else{

							ArrayList<String> allLetters = new ArrayList<String>();

							boolean common = false;

							// allLetters keeps first-seen order; common is set when a letter of
							// equation 2 is already present.
							for (int j=0; j < lsz1; j++){
								if (!allLetters.contains((letters1.get(j)))) 
									allLetters.add(letters1.get(j));								
							}
							for (int j=0; j < lsz2; j++){
								if (!allLetters.contains((letters2.get(j)))){ 
									allLetters.add(letters2.get(j));

								}else{
									common = true;										  
								}
							}

							if (!common){
								errorM = "No common variable between the equations!";
							}else{

								if (allLetters.size() != 2){
									errorM = "Invalid system of equations!";
								}else{

									String strr1 = allLetters.get(0);
									String strr2 = allLetters.get(1);
									unknown1 = strr1.charAt(0);
									unknown2 = strr2.charAt(0);

									int sgn01 = 1;
									int sgn02 = 1;

									int sz1 = varr1.size();
									int sz2 = varr2.size();

									a1Val = 0;  b1Val = 0; c1Val = 0;
									a2Val = 0;  b2Val = 0; c2Val = 0;

									// Each term is added to a1Val, b1Val or c1Val by matching its
									// variable text exactly to an unknown or to empty text, and
									// right-side terms are subtracted. Text matching neither, such
									// as "xy", is skipped. "2x + 3y = 8" gives 2, 3 and -8.
									for(int k=0; k < sz1; k++){
										 String astr = varr1.get(k);
										 String hldstr = coff1.get(k);

										 // parseEqn supplies signed strings such as "+3" or "-1",
										 // and the '+' is removed before parsing. A value too
										 // large for int throws here, and onClick reports it.
										 if (hldstr.contains("+")){
											 hldstr = hldstr.substring(1);
										 }

										 int acof = Integer.parseInt(hldstr);			 
										 String aSide = theside1.get(k);

										 if(astr.contentEquals(strr1)){					 
											 if (aSide.contentEquals("r"))
												 sgn01 = -1;
											 else
												 sgn01 = 1;
											 a1Val = a1Val + sgn01*acof;
										 }else if(astr.contentEquals(strr2)){					 
											 if (aSide.contentEquals("r"))
												 sgn01 = -1;
											 else
												 sgn01 = 1;
											 b1Val = b1Val + sgn01*acof;
										 }else if(astr.contentEquals("")){					 
											 if (aSide.contentEquals("r"))
												 sgn01 = -1;
											 else
												 sgn01 = 1;
											 c1Val = c1Val + sgn01*acof;									
										 }									
									}//end of for						 

									for(int k=0; k < sz2; k++){
										String astr = varr2.get(k);
										String hldstr = coff2.get(k);

										if (hldstr.contains("+")){
											hldstr = hldstr.substring(1);
										}

										int acof = Integer.parseInt(hldstr);			 
										String aSide = theside2.get(k);

										if(astr.contentEquals(strr1)){					 
											if (aSide.contentEquals("r"))
												sgn02 = -1;
											else
												sgn02 = 1;
											a2Val = a2Val + sgn02*acof;

										}else if(astr.contentEquals(strr2)){					 
											if (aSide.contentEquals("r"))
												sgn02 = -1;
											else
												sgn02 = 1;
											b2Val = b2Val + sgn02*acof;
										}else if(astr.contentEquals("")){					 
											if (aSide.contentEquals("r"))
												sgn02 = -1;
											else
												sgn02 = 1;
											c2Val = c2Val + sgn02*acof;									
										}									
									}//end of for						 


									// The constants were summed as left-side terms, so negating
									// them gives the right-hand sides: -8 becomes 8.
									c1Val = -c1Val;
									c2Val = -c2Val;

									// A zero determinant a1·b2 − b1·a2 leaves no single solution.
									// For example, x + y = 2 with 2x + 2y = 5 gives 2 − 2 = 0, and
									// that pair is rejected here.
									int[] mat = new int[]{a1Val, b1Val, a2Val, b2Val};			
									int det = computeDet(mat); 

									if (det == 0){
										errorM = "Equation 1 is a scaler multiply of Equation 2!";

									}else{				

										cofArray.clear();
										cofArray.add(a1Val);
										cofArray.add(b1Val);
										cofArray.add(a2Val);
										cofArray.add(b2Val);


									}//end of else		

								}//end of else	

							}//end of else	

						}//end of else



					}//end of else	

				}//end of else			

			}//end of else


		}//end of else

		return errorM;
	}

	/**
	 * Determinant of {a, b, c, d} read row by row is a·d − b·c, so {2, 3, 5, 4} gives 8 − 15 = −7.
	 */
	public int computeDet(int[] matrix){
		int a = matrix[0];
		int b = matrix[1];
		int c = matrix[2];
		int d = matrix[3];
		return (a*d - b*c );
	}

	@Override
	public void onClick(View view) {

		InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);								
		inputManager.hideSoftInputFromWindow(eqn1TV.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		ArrayList<SpannableString>  boardContent; 
		Toast toast = Toast.makeText(SimultaneousSolver.this, "", Toast.LENGTH_LONG); 

		// Any exception while reading the equations or building the steps, such as a coefficient
		// too large for int, falls back to the generic message and the blank board.
		try{
			String errorM = extractInput();

			// A non-empty message means the equations cannot be solved as entered, so only the
			// message is shown and the board is blanked.
			if (!errorM.contentEquals("")){
				toast.setText(errorM);
				toast.show();
				solveBoard.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,emptyBoard));							

			}else{
				if (selMethod == 0){					
					boardContent = SimSubstSolver();
					
					// An empty first line from the substitution solver marks failure, and its
					// third line is then shown as the message.
					String firstStr = boardContent.get(0).toString();
					
					if (!firstStr.contentEquals("")){
													
					solveBoard.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,boardContent));
							  
					}else{
					
							toast.setText(boardContent.get(2));
							toast.show();

							solveBoard.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,emptyBoard));							
					}				

				}else
				if (selMethod == 1){
					boardContent = SimElimSolver();
					solveBoard.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,boardContent));

				}else
				if (selMethod == 2){
					boardContent = SimCramerSolver();

					solveBoard.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,boardContent));

				}		

			}			

		}catch (Exception e) {

			toast.setText("Invalid system of equations!");
			toast.show();
			solveBoard.setAdapter(new ArrayAdapter(this,android.R.layout.simple_list_item_1,emptyBoard));

		}		      

	}

	/**
	 * Substitution steps when one of a1, b1, a2, b2 is zero. The equation holding the first zero
	 * is solved on its own for the other unknown. That value is substituted into the other
	 * equation, which linearSolver finishes.
	 */
	public ArrayList<String> SimWhenThereIsZero(){
		ArrayList<String> ret = new ArrayList<String>();

		ret.add("Step 1: Write down the equations");    
		ret.add(getEqn()[0] +"\n" +getEqn()[1] );


		// An index of 0 or 1 puts the zero in equation 1, and 2 or 3 puts it in equation 2. An
		// even index means unknown1 is missing, an odd one unknown2. After the swap, c1..c3 belong
		// to the equation with the zero.
		int zeroPos = cofArray.indexOf(0);
		int c1,c2,c3,c4,c5,c6;
		String eqn1;
		String eqn2;

		if  ((zeroPos  == 0) || (zeroPos  == 1)){	
			c1 = a1Val; c2 = b1Val; c3 = c1Val;		
			c4 = a2Val; c5 = b2Val; c6 = c2Val;		
			eqn1 = " eqn. 1";
			eqn2 = " eqn. 2";
		}else{
			c1 = a2Val; c2 = b2Val; c3 = c2Val;		
			c4 = a1Val; c5 = b1Val; c6 = c1Val;
			eqn1 = " eqn. 2";
			eqn2 = " eqn. 1";
		}		

		String hld1;
		String hld2;
		String hld3;
		int ct = 1;
		// Example with 3y = 6 and x + 2y = 5: zeroPos 0 gives y = 2. That becomes "x + 2×2 = 5",
		// then "x + 4 = 5", and linearSolver gives x = 1.
		if  ((zeroPos  != 1) && (zeroPos  != 3)){
			hld2 = simplifyFrac(c3,c2, false);
			hld1 = unknown2 + " = " +hld2; 

			// The solving step is listed only when dividing changes the constant: "y = 6" with c2
			// = 1 skips it, while 3y = 6 shows y = 2.
			if (!hld2.contentEquals(c3+"")){
				ct ++;
				ret.add("Step " +ct+ ": Solve for "+unknown2+" in" + eqn1);    
				ret.add(hld1);    
			}

			ct ++;
			ret.add("Step " +ct+ ": Substitute "+unknown2+" as "+hld2+" in"+eqn2);    

			// hld2 is either an integer or "num/den". A denominator means the next equation is
			// multiplied through by it, so y = p/q turns c4·x + c5·p/q = c6 into c4·q·x + c5·p =
			// q·c6.
			String[] frac = hld2.trim().split("/");
			String fracNum = frac[0];
			String fracDen;
			if (frac.length == 1){
				fracDen = "";
			}else{
				fracDen =  frac[1];
			}

			String b2sn = getSgn3(c5); 
			hld3 = parseCof(c4,true,false)+unknown1+b2sn+abs(c5)+tm+hld2+" = "+c6;
			ret.add(hld3);
			int nm = Integer.parseInt(fracNum);

			if (!fracDen.contentEquals("")){
				ret.add("Multiplying all through by " +fracDen);
				int multp =  Integer.parseInt(fracDen);			
				hld3 = parseCof(c4*multp,true,false)+unknown1+getSgn3(c5*nm)+abs(c5*nm)+" = "+ multp*c6;
			}else{
				hld3 = parseCof(c4,true,false)+unknown1+" "+parseCof(c5*nm,false,true)+" = "+c6;   															         
			}

			ret.add(hld3);

			ct++;
			ret.add("Step " +ct+ ": Solve for "+unknown1);
			// Dropping linearSolver's two numeric entries leaves its final display line at sz-3,
			// and that line is reused in the summary.
			ArrayList<String> sol = linearSolver(hld3);
			int sz =  sol.size();
			for (int i = 0; i < sz-2; i++){
				ret.add(sol.get(i));
			}
			ret.add("Therefore "+hld1+" and "+sol.get(sz-3));
		}else{

			// An odd zeroPos leaves c1·unknown1 = c3. Here the substituted value multiplies c4,
			// and a denominator scales c5 and c6.
			hld2 = simplifyFrac(c3,c1, false);
			hld1 = unknown1 + " = " +hld2; 

			if (!hld2.contentEquals(c3+"")){
				ct ++;
				ret.add("Step " +ct+ ": Solve for "+unknown1+" in" + eqn1);    
				ret.add(hld1);    
			}

			ct ++;		
			ret.add("Step " +ct+ ": Substitute "+unknown1+" as "+hld2+" in"+eqn2);    

			String[] frac = hld2.trim().split("/");
			String fracNum = frac[0];
			String fracDen;
			if (frac.length == 1){
				fracDen = "";
			}else{
				fracDen =  frac[1];
			}

			String b2sn = getSgn3(c5); 
			hld3 = "" + c4+tm+hld2+" "+parseCof(c5,false,false)+unknown2+" = "+c6;
			ret.add(hld3);

			int nm = Integer.parseInt(fracNum);
			if (!fracDen.contentEquals("")){
				ret.add("Multiplying all through by " +fracDen);
				int multp =  Integer.parseInt(fracDen);			
				hld3 = c4*nm+b2sn+abs(c5*multp)+unknown2+" = "+ multp*c6;
			}else{
				hld3 = c4*nm+" "+parseCof(c5,false,false)+unknown2+" = "+c6;   															         
			}

			ret.add(hld3);

			ct++;
			ret.add("Step " +ct+ ": Solve for "+unknown2);
			ArrayList<String> sol = linearSolver(hld3);

			int sz =  sol.size();
			for (int i = 0; i < sz-2; i++){
				ret.add(sol.get(i));
			}
			ret.add("Therefore "+hld1+" and "+sol.get(sz-3));

		}		  
		return ret;
	}




	/**
	 * Colours the first seven characters, the step label, of each line that starts with "Step "
	 * and is longer than ten characters.
	 */
	public ArrayList<SpannableString> convert2Spannable(ArrayList<String> aryStr){	 
		ArrayList<SpannableString> arySpan = new ArrayList<SpannableString>();
		int sz = aryStr.size();
		for (int i=0; i < sz; i++){
			String hld = aryStr.get(i);
			SpannableString hld2 = new SpannableString(hld);
			if ((hld.length() > 10) &&  ((hld.substring(0, 5)).contentEquals("Step ")))
				hld2.setSpan(spanCol, 0, 7, 0); 
			arySpan.add(hld2) ;	   
		}		 

		return arySpan;		
	}

	/**
	 * Substitution steps. When any coefficient is zero, the work goes to SimWhenThereIsZero.
	 * Otherwise the unknown with the smallest coefficient magnitude is made the subject of its
	 * equation (eqn. 3) and substituted into the other equation. The result is expanded and
	 * solved, and that value is put back into eqn. 3.
	 */
	public ArrayList<SpannableString> SimSubstSolver(){
		ArrayList<String> ret = new ArrayList<String>();

		if (cofArray.contains(0)){		
			
			ret = SimWhenThereIsZero();
			return convert2Spannable(ret);
		
		}else{

		ret.add("Step 1: Write down the equations");    
		ret.add(getEqn()[0] +"\n" +getEqn()[1] );


		// getStartPoint gives 1..4 for a1, b1, a2, b2. Values 1 and 2 work from equation 1; 3 and
		// 4 swap equation 2 into c1..c3. Values 1 and 3 make unknown1 the subject.
		int spoint = getStartPoint();

		int c1,c2,c3,c4,c5,c6;
		String eqn1;
		String eqn2;			


		if  ((spoint  == 1) || (spoint  == 2)){	
			c1 = a1Val; c2 = b1Val; c3 = c1Val;		
			c4 = a2Val; c5 = b2Val; c6 = c2Val;		
			eqn1 = " eqn. 1";
			eqn2 = " eqn. 2";
		}else{
			c1 = a2Val; c2 = b2Val; c3 = c2Val;		
			c4 = a1Val; c5 = b1Val; c6 = c1Val;
			eqn1 = " eqn. 2";
			eqn2 = " eqn. 1";
		}		

		String hldc;
		String ba;
		String hld5 = "";
		// Example 2x + 3y = 8, 5x + 4y = 13: a1 = 2 is the smallest, so eqn. 3 is x = 4 - 3y/2.
		if  ((spoint  == 1) || (spoint  == 3)){
			ret.add("Step 2: Make "+unknown1+" in"+eqn1+" the subject");    


			// c3/c1 and c2/c1 are each reduced by their own HCF. The unknown2 term is written with
			// magnitudes and takes the sign of −c2·c1.
			int caHCF = getHCF(abs(c3),abs(c1),1,1);
			hldc = simplifyFrac(c3/caHCF,c1/caHCF, true);
			int baHCF;
			baHCF = getHCF(abs(c2),abs(c1),1,1);		
			ba = simplifyFrac2(abs(c2)/baHCF,abs(c1)/baHCF, true,unknown2+"");
			String baSn = getSgn3(-c2*c1) + ba;
			String hld2 = hldc+baSn;
			String hld1 = unknown1 + " = " +hld2; 
			// These are the reduced denominators, 1 and 2 in the example. When both are ±1 there
			// is no fraction, and LCM stays 0.
			int div1 = c1/caHCF; 
			int div2 = c1/baHCF; 
			int prodOfDiv = abs(div1*div2);
			int LCM = 0;
			
			ret.add(hld1+ "    ... eqn. 3");

			// Clear the fractions of eqn. 3 with the LCM of its denominators
			if (prodOfDiv != 1){
				// LCM is 2 in the example. (c3/caHCF)·LCM/div1 divides exactly because LCM is a
				// multiple of div1, giving hld5 = "8 - 3y".
				LCM = abs(div1)*abs(div2)/getHCF(abs(div1),abs(div2),1,1); 
				hld5 = c3/caHCF*LCM/div1+" "+ parseCof(-c2/baHCF*LCM/div2, false,false)+unknown2;
			}

			ret.add("Step 3: Substitute "+unknown1+" as "+hld2+" in"+eqn2);    

			// In the example the substituted line is "5(4 - 3y/2) + 4y = 13".
			String hld3 = parseCof(c4,true,true)+"("+hld2+") "+parseCof(c5,false,false)+unknown2;
			ret.add(hld3 + " = " +c6);
			ret.add("Step 4: Solve for "+unknown2);

			// The bracket is rewritten over LCM, and both sides are multiplied by it, giving "5(8
			// - 3y) + 8y = 26".
			if (LCM != 0){
				ret.add(parseCof(c4,true,true)+"(("+hld5+")"+"/"+LCM+") "+parseCof(c5,false,false)+unknown2+" = " +c6);
				ret.add("Multiplying all through by " +LCM);
				hld3 = parseCof(c4,true,true)+"("+hld5+") "+parseCof(c5*LCM,false,false)+unknown2;	    					
				c6 = c6*LCM;
				ret.add(hld3 + " = " +c6);
			}

			String soleqn;
			
			// expand turns this into "40 - 15y + 8y = 26", which linearSolver reduces to -7y = -14
			// and y = 2.
			soleqn= expand(hld3,unknown2+"")+" = "+c6;
			ret.add(soleqn);					  

			ArrayList<String> sol = linearSolver(soleqn);
			int sz =  sol.size();
			for (int i = 0; i < sz-2; i++){
				ret.add(sol.get(i));
			}

			// These are the signed numerator and denominator of unknown2 from linearSolver, -2 and
			// -1 in the example.
			int nm1 = Integer.parseInt(sol.get(sz-2));
			int dn1 = Integer.parseInt(sol.get(sz-1));
			String nmdn = simplifyFrac(nm1,dn1,true);

			ret.add("Step 5: Substibute "+unknown2+" as "+nmdn+" in eqn. 3");  

			ret.add(unknown1 + " = " +hldc+
					baSn.replaceAll(unknown2+"", "("+nmdn+") "));  

			// x = (c3 − c2·y)/c1 with y = nm1/dn1. In the example that is (8·−1 − 3·−2)/(−1·2) =
			// −2/−2 = 1, using the original c3, since only c6 was scaled.
			int fnum = c3*dn1-c2*nm1;
			int fden = dn1*c1;

			String ans1 = simplifyFrac(fnum,fden,false);						 
			ret.add(unknown1 + " = " +ans1);  

			ret.add("Therefore "+unknown1+" = "+ans1+" and "+unknown2+" = "+nmdn);  

		}else{
			// This branch mirrors the one above with unknown2 as the subject. The multiply-through
			// scales c4 rather than c5, because c5 multiplies the bracket.
			ret.add("Step 2: Make "+unknown2+" in"+eqn1+" the subject");    

			int caHCF = getHCF(abs(c3),abs(c2),1,1); 
			hldc = simplifyFrac(c3/caHCF,c2/caHCF, true);
			int baHCF;
					
			baHCF = getHCF(abs(c1),abs(c2),1,1);		
			ba = simplifyFrac2(abs(c1)/baHCF,abs(c2)/baHCF, true,unknown1+"");
			String baSn = getSgn3(-c1*c2) + ba;
			String hld2 = hldc + baSn;
			String hld1 = unknown2 + " = " +hld2; 
					
					
			int div1 = c2/caHCF;
			int div2 = c2/baHCF;
			int prodOfDiv = abs(div1*div2);
			int LCM = 0;
			
			ret.add(hld1+ "    ... eqn. 3");

			if (prodOfDiv != 1){
				LCM = abs(div1)*abs(div2)/getHCF(abs(div1),abs(div2),1,1); 					  
				hld5 = c3/caHCF*LCM/div1+" "+ parseCof(-c1/baHCF*LCM/div2, false,false)+unknown1;
			}

			ret.add("Step 3: Substitute "+unknown2+" as "+hld2+" in"+eqn2);    
			String hld3;

			hld3 = parseCof(c4,true,false)+unknown1+parseCof(c5,false,false)+
					"("+hld2+")";
			ret.add(hld3 + " = " +c6);
			ret.add("Step 4: Solve for "+unknown1);

			if (LCM != 0){
				ret.add(parseCof(c4,true,false)+unknown1+parseCof(c5,false,false)+
						"(("+hld5+")"+"/"+LCM+")" + " = " +c6);

				ret.add("Multiplying all through by " +LCM);						         

				hld3 = parseCof(c4*LCM,true,false)+unknown1+parseCof(c5,false,false)+
						"("+hld5+")";	
				c6 = c6*LCM;
				ret.add(hld3 + " = " +c6);
			}

			String soleqn;
			soleqn = expand(hld3,unknown1+"")+" = "+c6;    					
			ret.add(soleqn);    					

			ArrayList<String> sol = linearSolver(soleqn);
			int sz =  sol.size();
			for (int i = 0; i < sz-2; i++){
				ret.add(sol.get(i));
			}

			int nm1 = Integer.parseInt(sol.get(sz-2));
			int dn1 = Integer.parseInt(sol.get(sz-1));
			String nmdn = simplifyFrac(nm1,dn1,true);

			ret.add("Step 5: Substibute "+unknown1+" as "+nmdn+" in eqn. 3");  

			ret.add(unknown2 + " = " +hldc+
					baSn.replaceAll(unknown1+"", "("+nmdn+") "));  

			// y = (c3 − c1·x)/c2 with x = nm1/dn1, and the summary lists unknown1 first.
			int fnum = c3*dn1-c1*nm1;
			int fden = dn1*c2;
			String ans1 = simplifyFrac(fnum,fden,false);							 
			ret.add(unknown2 + " = " +ans1);  

			ret.add("Therefore "+unknown1+" = "+nmdn+" and "+unknown2+" = "+ans1);

		}
		}
		return convert2Spannable(ret);
	}

	/**
	 * Elimination steps on the equations in the order entered. If neither column has matching
	 * magnitudes, both equations are scaled so the unknown1 coefficients match. The matched
	 * unknown is then removed by subtracting or adding, and the other unknown comes out as a
	 * fraction. That fraction is substituted into equation 1, or eqn. 3 after scaling, and
	 * linearSolver finishes.
	 */
	public ArrayList<SpannableString> SimElimSolver(){
		ArrayList<String> ret = new ArrayList<String>();

		if (cofArray.contains(0)){		

			ret = SimWhenThereIsZero();
			return convert2Spannable(ret);

		}else{

			int c1,c2,c3,c4,c5,c6;
			String eqn1 = " eqn. 1";
			String eqn2 = " eqn. 2";
			c1 = a1Val; c2 = b1Val; c3 = c1Val;		
			c4 = a2Val; c5 = b2Val; c6 = c2Val;		

			ret.add("Step 1: Write down the equations");    
			ret.add(getEqn()[0] +"\n" +getEqn()[1] );

			// Returns 0 when neither column matches, 1 when |a1| = |a2|, and 2 when only |b1| =
			// |b2|; signs are ignored.
			int spoint = getColumnWithSameElement();
			int ct = 1;

			if (spoint == 0){

				ct ++; 
				ret.add("Step " +ct+ ": Make "+unknown1+" coefficients the same in both equations");  
						    	  
				// Scaling equation 1 by |a2|/HCF and equation 2 by |a1|/HCF gives both unknown1
				// coefficients the LCM's magnitude. For 2x + 3y = 8 and 5x + 4y = 13 the results
				// are 10x + 15y = 40 and 10x + 8y = 26.
				int HCF = getHCF(c1,c4,1,1);

				int mult1 = abs(c4)/HCF;
				int mult2 = abs(c1)/HCF; 

				c1 = c1*mult1; 
				c2 = c2*mult1; 
				c3 = c3*mult1; 

				c4 = c4*mult2; 
				c5 = c5*mult2; 
				c6 = c6*mult2;					      

				eqn1 = " eqn. 3";
				eqn2 = " eqn. 4";

				String hldEqn1 = "" + tm+mult1+"    "+ c1+ unknown1 +" "+ parseCof(c2,false,false) + unknown2 + 
						" = " + c3 + "   ... eqn. 3";

				String hldEqn2 = "" + tm+mult2+"    "+ c4 + unknown1 +" "+ parseCof(c5,false,false) 
						+ unknown2 + " = " + c6 +"    ... eqn. 4";						      

				ret.add(hldEqn1+"\n"+ hldEqn2);
				spoint = 1;

			}

			if (spoint == 1){						   	  
				int nm;
				int dn ;					   	  

				// Equal coefficients are removed by subtracting and opposite ones by adding; the
				// example gives 7y = 14.
				if  (c1 == c4){
					ct ++;
					ret.add("Step: " +ct+ ": Eliminate "+unknown1+" by subtracting" + eqn2+" from"+ eqn1);  
					nm = c2-c5;
					dn = c3-c6;
				}else{
					ct ++;
					ret.add("Step: " +ct+ ": Eliminate "+unknown1+" by adding" + eqn2+" to"+ eqn1);  
					nm = c2+c5;
					dn = c3+c6;							    
				}

				ret.add(parseCof(nm,true,false) + unknown2 + " = " + dn);  
				// The fraction dn/nm is reduced and its sign moved to the numerator so that nm is
				// positive: 14/7 becomes 2/1.
				int hcf = getHCF(dn,nm,1,1);
				dn = getSgn1(nm)*dn/hcf;
				nm = abs(nm)/hcf;

				String hld2 = simplifyFrac(dn,nm,true);
				ret.add(unknown2 + " = " +hld2);   
				ct ++;
				ret.add("Step " +ct+ ": Substitute "+unknown2+" as "+hld2+" in "+eqn1);    

				String hld1 = parseCof(c1,true,false) + unknown1+" "+parseCof(c2,false,false)+
						"("+hld2+") = " +c3;
				ret.add(hld1);   

				// Multiplying by nm clears the fraction, giving c1·nm·x + c2·dn = c3·nm. The
				// example has nm = 1 and gives 10x + 30 = 40, so x = 1.
				if (nm != 1){
					ct ++;
					ret.add("Step " +ct+ ": "+" Multiply all through by "+nm);  
					c3 = c3*nm;
				}

				hld1 = parseCof(c1*nm,true,false) + unknown1+parseCof(c2*dn,false,true)+
						" = " +c3;
				ret.add(hld1);   
				ArrayList<String> solEqn = linearSolver(hld1);

				int sz = solEqn.size();

				for (int k=0; k < sz-2; k++){
					ret.add(solEqn.get(k));							    	  
				}

				ret.add("Therefore "+solEqn.get(sz-3)+" and "+unknown2+" = " +hld2);						

			}else{

				// Same steps with the unknown2 column matched. c1·dn is now a constant, so
				// parseCof is told aConst.
				int nm;
				int dn ;					   	  

				if  (c2 == c5){
					ct ++;
					ret.add("Step: " +ct+ ": Eliminate "+unknown2+" by subtracting" + eqn2+" from"+ eqn1);  
					nm = c1-c4;
					dn = c3-c6;
				}else{
					ct ++;
					ret.add("Step: " +ct+ ": Eliminate "+unknown2+" by adding" + eqn2+" to"+ eqn1);  
					nm = c1+c4;
					dn = c3+c6;							    
				}

				ret.add(parseCof(nm,true,false) + unknown1 + " = " + dn);  
				int hcf = getHCF(dn,nm,1,1);
				dn = getSgn1(nm)*dn/hcf;
				nm = abs(nm)/hcf;

				String hld2 = simplifyFrac(dn,nm,true);
				ret.add(unknown1 + " = " +hld2);   
				ct ++;
				ret.add("Step " +ct+ ": Substitute "+unknown1+" as "+hld2+" in "+eqn1);    

				String hld1 = parseCof(c1,true,true)+"("+hld2+") "+parseCof(c2,false,false)+
						unknown2+" = " +c3;
				ret.add(hld1);   

				if (nm != 1){
					ct ++;
					ret.add("Step " +ct+ ": "+" Multiply all through by "+nm);  
					c3 = c3*nm;
				}

				hld1 = parseCof(c1*dn,true,true)+" "+parseCof(c2*nm,false,false)+unknown2+
						" = " +c3;
				ret.add(hld1);   
				ArrayList<String> solEqn = linearSolver(hld1);

				int sz = solEqn.size();

				for (int k=0; k < sz-2; k++){
					ret.add(solEqn.get(k));							    	  
				}

				ret.add("Therefore "+unknown1+" = "+ hld2 + " and " + solEqn.get(sz-3));						

			}

			return convert2Spannable(ret);

		}

	}

	/**
	 * Cramer's rule steps from the stored coefficients, with no zero-coefficient special case. D0
	 * = a1·b2 − b1·a2, D1 = c1·b2 − b1·c2 and D2 = a1·c2 − c1·a2, and each unknown is its
	 * determinant over D0, reduced. For 2x + 3y = 8 and 5x + 4y = 13: −7, −7, −14, so x = 1 and y
	 * = 2.
	 */
	public ArrayList<SpannableString> SimCramerSolver(){
		ArrayList<String> ret = new ArrayList<String>();    

		ret.add("Step 1: Write down the equation");    

		String hldEqn1 = parseCof(a1Val,true,false)+unknown1+" "+ 
				parseCof(b1Val,false,false)+ unknown2 + " = " + c1Val;

		String hldEqn2 = parseCof(a2Val,true,false)+unknown1+" "+ 
				parseCof(b2Val,false,false)+ unknown2 + " = " + c2Val;
		ret.add(hldEqn1+"\n"+hldEqn2);

		ret.add("Step 2: Apply Crammer's rule");    

		ret.add(unknown1 + " = " +"D1/D0");  
		ret.add(unknown2 + " = " +"D2/D0");

		ret.add("Where:");  

		String sp = "        ";

		// Each determinant is drawn as two rows, and getPadding widens the gap in the narrower row
		// so the second column lines up.
		String[] hd1 = getPadding(a1Val+""+b1Val, a2Val+""+b2Val);	         
		String[] hd2 = getPadding(c1Val+""+b1Val, c2Val+""+b2Val);	         
		String[] hd3 = getPadding(a1Val+""+c1Val, a2Val+""+c2Val);
		ret.add("D0 = |"+a1Val+hd1[0]  +b1Val +"|" +"\n"+
				sp +"|"+a2Val+hd1[1]  +b2Val +"|");
		ret.add("D1 = |"+c1Val+hd2[0]  +b1Val +"|" +"\n"+
				sp +"|"+c2Val+hd2[1]  +b2Val +"|");
		ret.add("D2 = |"+a1Val+hd3[0]  +c1Val +"|" +"\n"+
				sp +"|"+a2Val+hd3[1]  +c2Val +"|");



		ret.add("Step 3: Calculate the determinants");  

		int d0 =  a1Val*b2Val - b1Val*a2Val;
		int d1 =  c1Val*b2Val - b1Val*c2Val;
		int d2 =  a1Val*c2Val - c1Val*a2Val;

		ret.add("D0 = (" +a1Val+tm+b2Val + ") - ("+b1Val+tm+a2Val+")"+" = "+d0);
		ret.add("D1 = (" +c1Val+tm+b2Val + ") - ("+b1Val+tm+c2Val+")"+" = "+d1);
		ret.add("D2 = (" +a1Val+tm+c2Val + ") - ("+c1Val+tm+a2Val+")"+" = "+d2);

		ret.add("Step 4: Solve for the unknowns");  

		// onClick calls this only after extractInput has rejected a zero determinant, so D0 is
		// non-zero on that path.
		String hld1 = simplifyFrac(d1,d0,false);
		String hld2 = simplifyFrac(d2,d0,false);

		ret.add(unknown1 + " = " +d1+"/"+d0+" = "+hld1);  
		ret.add(unknown2 + " = " +d2+"/"+d0+" = "+hld2);

		ret.add("Therefore "+unknown1+" = "+hld1 + " and "+unknown2+" = "+hld2);  

		return convert2Spannable(ret);
	}

	/**
	 * Estimates each row's printed width, treating '-' and '1' as narrow: two units for each other
	 * character, plus three units per two narrow ones, rounded down. The row with the smaller
	 * estimate gets the difference added as spaces to its gap, which starts at two spaces for row
	 * 1 and three for row 2. "-13" scores 5 and "54" scores 4, so the second gap becomes four
	 * spaces.
	 */
	public String[] getPadding(String str1, String str2){
		int hd1Len = str1.length(); 
		int hd2Len = str2.length();


		String aStr1 =  str1.replace("-",""); 
		String aStr2 = str2.replace("-","");

		aStr1 =  aStr1.replace("1","");     	    	  
		aStr2 =  aStr2.replace("1","");    		    	  


		int sz1 = aStr1.length()*2+3*(hd1Len - aStr1.length())/2;
		int sz2 = aStr2.length()*2+3*(hd2Len - aStr2.length())/2;

		String[]  rt = new String[]{"  ","   "};               
		if (sz1 != sz2 ){	         
			int df = abs(sz1 - sz2);
			int i;
			if (sz1 > sz2)
				i = 1;
			else
				i = 0;			 		  

			for(int n =0; n < df; n++){
				rt[i] = rt[i]+" ";			 
			}		                 
		}
		return rt;
	}

	public int getColumnWithSameElement(){		
		int rt = 0;
		if ( abs(a1Val) == abs(a2Val) ){
			rt = 1;
		}else
			if ( abs(b1Val) == abs(b2Val) ){
				rt = 2;
			}		
		return rt;
	}

	/**
	 * Solves a one-unknown equation given as text. Unknown terms go left and constants go right,
	 * changing sign when a term crosses '='; the sums are then reduced by their HCF. Callers drop
	 * the two numeric entries at the end. "10x + 30 = 40" yields "10x = -30 + 40", "10x = 10",
	 * then "x = 1".
	 */
	public ArrayList<String>  linearSolver(String eqn){
		ArrayList<String>  sol = new ArrayList<String>();			 
		List<ArrayList<String>>  allF = parseEqn(eqn);
		ArrayList<String>  var = allF.get(0);
		ArrayList<String>  cof = allF.get(1);
		ArrayList<String>  letters = allF.get(2);	
		ArrayList<String>  theside = allF.get(3);
		int sz = var.size();				 	 
		ArrayList<Integer> intCofR;
		ArrayList<Integer> intCofL;
		intCofR = new ArrayList<Integer>();
		intCofL = new ArrayList<Integer>();

		for (int i = 0; i < sz; i++){
			String v =  var.get(i);				 		
			String cf =  cof.get(i);
			String sd = theside.get(i); 

			if (cf.contains("+")){
				cf = cf.substring(1);
			}				

			int c = Integer.parseInt(cf);				 

			if(v.contentEquals("")){
				if (sd.contentEquals("l"))	
					c = -1*c;
				intCofR.add(c);
			}else{
				if (sd.contentEquals("r"))	
					c = -1*c;
				intCofL.add(c);
			}

		}

		// The name is the first letter parseEqn found; any term with variable text still counts on
		// the left.
		String unkn = letters.get(0);

		sol.add("Collecting like terms");  
		sol.add(createExpp(intCofL,unkn)+" = "+ createExpp(intCofR,"")); 

		sol.add("Simplifying both sides"); 
		int smCofL = getSum(intCofL);
		int smCofR = getSum(intCofR);
		sol.add(parseCof(smCofL,true,false)+unkn+" = "+parseCof(smCofR,true,true));


		// Both sums are divided by their HCF with signs kept, so −7y = −14 gives nm −2 and dn −1,
		// and simplifyFrac shows the sign only once.
		int hcf = getHCF(abs(smCofR), abs(smCofL), 1, 1); 
		int nm = smCofR/hcf;
		int dn = smCofL/hcf;

		// With a left sum of exactly 1, the line above already reads "x = n". The line before the
		// two numbers is still the answer.
		if (smCofL != 1)
			sol.add(unkn +" = "+simplifyFrac(nm,dn,true));
		// The last two entries are the numerator and denominator of the solution
		sol.add(nm+"");
		sol.add(dn+"");

		return sol;	
	}

	public int getSum(ArrayList<Integer> nums){
		int sz = nums.size();
		int j;
		int num;
		int sm = 0;
		for(j = 0; j < sz; j++ ){
			num = nums.get(j);    		   
			sm = sm + num;
		}
		return sm;				                               
	}

	/**
	 * Joins coefficients into one side of an equation: the first has no leading '+', and the rest
	 * become "+ n" or "- n", each followed by theUnknown. An empty theUnknown marks constants, so
	 * 1 is written out. [10, −15] with "y" gives "10y - 15y".
	 */
	public String createExpp(ArrayList<Integer> cof, String theUnknown){    		   
		String expp = "";
		int sz = cof.size();
		int j;
		int num;
		boolean aConst;
		if (theUnknown.contentEquals("")){
			aConst = true;
		}else{
			aConst = false;	
		}

		for(j = 0; j < sz; j++ ){
			num = cof.get(j);    		   

			if (j == 0){
				expp = parseCof(num,true,aConst)+theUnknown+"";    			    
			}else{		    		    	    	
				expp = expp + " "+parseCof(num,false,aConst)+theUnknown+"";    			                       
			}
		}
		return expp;		
	}

	/**
	 * Multiplies out brackets on one side of an equation, turning "5(8 - 3y) + 8y" into "40 - 15y
	 * + 8y". The first pass splits the text into plain signed terms and brackets stored as [factor
	 * before, inner text, factor after]. The second pass copies plain terms with spaced signs. It
	 * parses each bracket's text with parseEqn and writes every coefficient times both factors.
	 * Text under three characters is returned as is.
	 */
	public String expand(String expp, String theUnknown){
		List<ArrayList<String>>  eqnPart = new  ArrayList<ArrayList<String>>();				    
		int sz =  expp.length(); 

		if (sz >= 3){				
			int step = 0;
			Character ch = '1';		
			boolean bopen = false;
			String hldterm = "";				    	
			ArrayList<String> hldBracItem = new  ArrayList<String>();

			for (int kkk =0; kkk < sz; kkk++){
				// step counts characters already consumed as a factor after ')', so k skips past
				// them.
				int k = kkk + step; 

				if (k >= sz)
					break;

				ch = expp.charAt(k);
				String cc = ch+"";
				if (!cc.contentEquals(" ")){

					if (cc.contentEquals("(")){
						// For the factor before '(', empty text or '+' means 1 and '-' means −1.
						// "+5" loses its '+', while "5" and "-5" are kept.
						if (hldterm.contentEquals("") || hldterm.contentEquals("+")){
							hldterm = "1";	
							hldBracItem.add(hldterm);
						}else
							if (hldterm.contentEquals("-") ){
								hldterm = "-1";	
								hldBracItem.add(hldterm);
							}else
							if (hldterm.contains("+") ){
								hldterm = hldterm.substring(1);
								hldBracItem.add(hldterm);
							}
							else{
								hldBracItem.add(hldterm);
							}		
						bopen = true;
						hldterm = "";    				    	  

					}else if (cc.contentEquals(")")){

						hldBracItem.add(hldterm);

						// Read the multiplier written right after the bracket
						if (k != (sz-1)){
							// Spaces are ignored and the scan stops at '+' or '-', so "(x+1)3 - y"
							// gives 3; with nothing there the factor is 1.
							boolean s = true;
							String fcheck;
							int i = k;
							String hldS = "";

							while(s){
								i++;
								if (i == sz ){
									s = false;
									continue;
								}
								fcheck = expp.charAt(i)+"";
								if (fcheck.contentEquals(" ")){
								}else
									if (fcheck.contentEquals("+") || (fcheck.contentEquals("-")) ){
										s = false;
									}else{
										hldS = hldS + fcheck;
										if (s)
											step ++;
									}
							} 
							if (!hldS.contentEquals("")){
								hldBracItem.add(hldS);	
							}else
								hldBracItem.add("1");	
						}else{							    		
							hldBracItem.add("1");	
						}

						// A copy is stored because hldBracItem is cleared and reused for the next
						// bracket.
						eqnPart.add( (ArrayList<String>) hldBracItem.clone() ); 
						hldBracItem.clear();
						hldterm = "";
						bopen = false;

					}else if (bopen){
						hldterm = hldterm + cc;
					}else if (cc.contentEquals("+") || (cc.contentEquals("-")) ){
						if (!hldterm.contentEquals("")){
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

			if (!hldterm.contentEquals("")){				    		
				ArrayList<String> nterm = new ArrayList<String>();
				nterm.add(hldterm);
				eqnPart.add(nterm);
			}

			int lsz = eqnPart.size();				    		

			String expEqn = "";					    		

			ArrayList<String> var;
			ArrayList<String>  cof;
			ArrayList<String> anAry;

			int szz;    		   		  

			for (int j = 0; j < lsz; j++){
				anAry = eqnPart.get(j);
				int asz = anAry.size();

				if (asz == 1){
					String hd = anAry.get(0);
					if (hd.contains("+") || hd.contains("-"))		    	       		   	   	    
						hd = " "+hd.charAt(0)+" "+hd.substring(1);
					expEqn = expEqn + hd;			    	    	
				}else{					    		

					String a = anAry.get(0);					    		

					String innerExp = anAry.get(1);	

					String b = anAry.get(2);	

					List<ArrayList<String>>  allF = parseEqn(innerExp);					    

					var = allF.get(0);

					cof = allF.get(1);					    

					szz = var.size();			    		    

					// Only a bracket at the very start writes its first term without a sign.
					boolean beg = false;
					if (expEqn.contentEquals(""))
						beg = true;

					for  (int i = 0; i < szz; i++){

						String v =  var.get(i);				 		
						String cf =  cof.get(i);
						if (cf.contains("+")){
							cf = cf.substring(1);
						}

						if(v.contentEquals("")){
							expEqn = expEqn + parseCof(Integer.parseInt(cf)*Integer.parseInt(a)*Integer.parseInt(b),beg,true);			

						}else
							expEqn = expEqn +" "+parseCof(Integer.parseInt(cf)*Integer.parseInt(a)*Integer.parseInt(b),beg,false)+v;

						beg = false;
					}

				}   	    	     
			} 

			expp = expEqn;
		}
		return expp;			    	
	}

	/**
	 * Picks where substitution starts, as 1..4 for a1, b1, a2, b2. A zero decides first: a1 gives
	 * 2, a2 gives 1, b1 gives 4 and b2 gives 3. Otherwise the smallest magnitude wins, and ties go
	 * to the earlier index, so {2, 3, 5, 4} gives 1. If all magnitudes are 10000 or more, the
	 * result is 1.
	 */
	public int getStartPoint(){				 
		int i = 2;

		if (a1Val == 0)  		   
			i = 2;
		else if (a2Val == 0)			   
			i = 1;
		else if (b1Val == 0)			   
			i = 4;
		else if (b2Val == 0)			   
			i = 3;
		else{
			int[] allc = {abs(a1Val),abs(b1Val), abs(a2Val),abs(b2Val)}; 
			int ac;
			int mn = 10000;
			i = 1;
			for (int k=1; k < 5; k++){
				ac = allc[k-1];
				if (ac < mn){
					mn = ac;
					i = k;
				}				   							   
			}

		}

		return i;
	}

/**
 * Returns 1 and num first, then every k up to num/2 that divides num, starting at 2 for even num
 * and 3 for odd. So 12 gives [1, 12, 2, 3, 4, 6] and 1 gives [1, 1].
 */
public ArrayList<Integer> findAllFact(int num){
		ArrayList<Integer>  fac = new  ArrayList<Integer>();
		fac.add(1);
		fac.add(num);

		int st = 1;
		if (num % 2 == 0)
			st = st + 1;
		else
			st = st + 2;

		for (int k=st; k <= (num/2); k++){
			if (num % k == 0){
				fac.add(k);					    			
			} 
		}			   

		return fac;					    
	}

/**
 * True when the square root of |num| is whole, so both 9 and −9 pass.
 */
public boolean isPerfectSquare(int num){
		double hld = Math.sqrt(abs(num));
		return Math.floor(hld) == Math.ceil(hld);		
}

/**
 * Formats a coefficient for its place in an expression. At the start the number is written bare;
 * later it becomes "+ n" or "- n". A magnitude of 1 is written only when aConst is set, so −1
 * before an unknown becomes "-" at the start and "- " later. For example, (3, false, false) gives
 * "+ 3" and (−1, true, true) gives "-1".
 */
public String parseCof(int num, boolean atBeg, boolean aConst){
		String cof = "";
		if (abs(num) == 1 ){

			if (num >= 0){
				if (atBeg){
					if  (aConst)
						cof = "1";
					else
						cof = ""; 
				}else{			
					if  (aConst)
						cof = "+ " + 1;
					else
						cof = "+ ";
				}
			}else{								
				if (atBeg){
					if  (aConst)
						cof = "-1";
					else
						cof = "-"; 
				}else{				
					if  (aConst)
						cof = "- " + 1;
					else
						cof = "- ";
				}				    				  
			}				    			

		} else{
			if (atBeg)
				cof = "" + num;
			else
				if (num >= 0)
					cof = "+ " + num;				    			
				else
					cof = "- " + abs(num);
		}
		return cof;		
	}

/**
 * Writes num/den as a fraction and applies the HCF unless facIsOne says it is already reduced. A
 * '-' is added when the signs differ, zero counting as positive, and a denominator of 1 is left
 * out. (6, −4, false) gives "-3/2".
 */
public String simplifyFrac(int num, int den, boolean facIsOne){
		String rt = "";
		int anum = abs(num);
       int aden = abs(den);            
       int hcf = 1;

       if (!facIsOne)
    	   hcf = getHCF(anum,aden,1,1);       	
       	
       String sn = "";
       if ( (getSgn1(num)*getSgn1(den)) < 0 )
    	   sn = "-";
       rt = rt + sn+anum/hcf;
       if ( (aden/hcf) != 1 )
    	   rt = rt +"/"+aden/hcf;
		return rt;		
}

/**
 * Like simplifyFrac, but aLetter follows the numerator and a numerator of 1 is dropped. (3, 2,
 * true, "y") gives "3y/2", and a zero numerator writes nothing.
 */
public String simplifyFrac2(int num, int den, boolean facIsOne, String aLetter){
		String rt = "";
		if(num != 0){
			int anum = abs(num);
			int aden = abs(den);            
			int hcf = 1;
			if (!facIsOne)
				hcf = getHCF(anum,aden,1,1);       	

			String sn = "";
			if ( (getSgn1(num)*getSgn1(den)) < 0 )
				sn = "-";

			rt = rt + sn + parseCof(anum/hcf,true,false) + aLetter;
			if ( (aden/hcf) != 1 )
				rt = rt +"/"+aden/hcf;
		}
		return rt;		
}

/**
 * Writes a mixed number, whole part first: (7, 2) gives "3 1/2" and (−7, 2) gives "-3 1/2". A zero
 * numerator or denominator gives no text.
 */
public String divideInFrac(int num, int den){				    	  
		String rt;  				    	   
		if (num == 0)  
			rt =  "";				    	   
		else if (den == 0 )  
			rt = "";
		else{
			int anum = abs(num);
			int aden = abs(den);
			int md = anum/aden;
			int rm = anum - aden*md;

			rt = "";
			if (rm != 0)
				rt = rt + rm +"/"+aden; 

			if (md != 0)
				rt = (md +" ")+rt;

			if (num*den < 0)
				rt = "-" +rt;				    			    		
		}
		return rt;				    	
}
	
/**
 * Tries each candidate from cNum + 1 up to the larger magnitude and keeps the last that divides
 * both, starting from startHCF; callers pass 1 and 1. (8, 12, 1, 1) gives 4, and (0, 5) gives 5.
 * If the larger magnitude exceeds 20000, the loop stops at its cap and 1 is returned.
 */
public int getHCF(int num1, int num2, int startHCF, int cNum){
	int abs = abs(num1);
	int abs1 = abs(num2);
	int hcf = startHCF;
	int k;
		

	for(k=0; k < 20000; k++){
		if ((cNum >= abs) && (cNum >= abs1))
			break;			
		cNum = cNum + 1;
		if ((abs % cNum == 0) && (abs1 % cNum == 0))
			hcf = cNum;
	}
	if (k == 20000)
		hcf = 1;			

	return hcf;
}
	
/**
 * Recursive HCF of all elements: each call tests cNum + 1 against every element and carries it
 * forward as the best so far when it divides all of them. It stops once cNum reaches the largest
 * element, so the recursion depth grows with that value. Arrays.sort reorders the caller's array.
 * {4, 6, 8} gives 2.
 */
public int getHCF2(int[] num, int startHCF, int cNum){
		int rt = startHCF;
		Arrays.sort(num);
		int sz = num.length;
		int i;
		int lnum = num[sz -1];

		if (cNum < lnum){

			i = cNum + 1;				    	    
			boolean ch = true;    		  

			for(int k=0; k < sz; k++){
				int aNum = num[k];
				if ((aNum % i) != 0){
					ch = false;
					break;    					   
				}    		  			                       

			}

			rt = getHCF2(num,(ch)?i:startHCF, i);    		   

		}

		return rt;
}

/**
 * Writes both stored equations for Step 1 without zero terms. A leading coefficient shows only '-'
 * when negative, later ones are joined by " + " or " - ", and 1 is omitted. a1 = 0, b1 = −1, c1 =
 * 8 gives "-y = 8   ... eqn. 1".
 */
public String[] getEqn(){
		String[] theEqn = {"",""};

		String hld1 = getSgn2(a1Val)+simplifyFrac2(abs(a1Val),1,true,unknown1+""); 
		String hld2 = simplifyFrac2(abs(b1Val),1,true,unknown2+"");
		String hld3 = getSgn2(a2Val)+simplifyFrac2(abs(a2Val),1,true,unknown1+""); 
		String hld4 = simplifyFrac2(abs(b2Val),1,true,unknown2+"");

		String hld5 = ""; 
		String hld6 = ""; 

		if (a1Val != 0) hld5= hld5 +hld1;
		if (b1Val != 0) {
			if (a1Val == 0)
				hld2 = getSgn2(b1Val)+hld2;
			else
				hld2 = getSgn3(b1Val)+hld2;

			hld5= hld5 +hld2;
		}

		if (a2Val != 0) hld6= hld6 +hld3;
		if (b2Val != 0) { 
			if (a2Val == 0)
				hld4= getSgn2(b2Val)+hld4;
			else
				hld4 = getSgn3(b2Val)+hld4;

			hld6= hld6 +hld4;
		}
		theEqn[0] = hld5+" = " +c1Val+"   ... eqn. 1";						    
		theEqn[1] = hld6+" = " +c2Val+"   ... eqn. 2";										

		return theEqn;

}

public int getSgn1(int num)
{
		return (num < 0)? -1 : 1;
}

public String getSgn2(int num)
{
		return (num < 0)? "-" : "";			    		 
}

public String getSgn3(int num)
{
		return (num == 0)? " " : (num < 0)? " - " : " + ";
			
}
	

/**
 * Splits an equation into four parallel lists: each term's variable text (empty for a constant),
 * its signed coefficient, the distinct letters in first-seen order, and its side, "l" or "r". A
 * sign or '=' closes the current term, and a missing coefficient becomes 1. "3x - y = 7" gives [x,
 * y, ""], [+3, -1, +7], [x, y], [l, l, r].
 */
public List<ArrayList<String>>  parseEqn(String eqn){

		List<ArrayList<String>> allFour =  new  ArrayList<ArrayList<String>>();				 				 				         

		ArrayList<String> var =  new  ArrayList<String>();
		ArrayList<String> cof =  new  ArrayList<String>();
		ArrayList<String> letters =  new  ArrayList<String>();
		ArrayList<String> theSide =  new  ArrayList<String>();

		int sz =  eqn.length();

		String acof =  "";
		String avar =  "";
		Character sn =  '+';
		String side =  "l";

		for (int k=0; k < sz; k++){

			Character achar = eqn.charAt(k);
			int key = achar;

			if (key == 32){
			}
			else if ((key >= 48)&&(key <= 57)){
				// Digits join the coefficient wherever they appear in a term, so "x2" reads as 2x.
				acof = acof + achar;
			} else if ((key == 43)||(key == 45)){

				// A sign with nothing collected yet, as at the start of "-x", only sets the sign
				// of the next term.
				if ((!acof.contentEquals("")) || (!avar.contentEquals("")) ){					    					 
					if (acof.contentEquals(""))
						acof = "1";

					var.add(avar);
					cof.add(sn+acof);				    					    	   			
					theSide.add(side);				    					    	   	

					avar = "";
					acof = "";
				}

				sn = achar; 

			}else if (key == 61){						    			   					    

				if ((!acof.contentEquals("")) || (!avar.contentEquals("")) ){
					if (acof.contentEquals(""))
						acof = "1";

					var.add(avar);
					cof.add(sn+acof);				    					    	   			
					theSide.add(side);				    					    						   
					avar = "";
					acof = "";
				}

				// Terms after '=' belong to the right-hand side
				sn = '+';
				side = "r";		

			}else{

				// tm, pow2 and 179 ('³') stay in the term's var text but are never listed as
				// unknowns.
				if ((key != 61) && (key != tm) && (key != pow2) && (key != 179) && !letters.contains(achar+""))
					letters.add(achar+"");

				// Any other character, brackets included, joins the variable text, and all but the
				// excluded symbols are also listed as letters.
				avar = avar + achar;
			}						    			 
		}

		// Closes the last term, which has no sign or '=' after it.
		if ((!acof.contentEquals("")) || (!avar.contentEquals("")) ){
			if (acof.contentEquals(""))
				acof = "1";

			var.add(avar);
			cof.add(sn+acof);				    					    	   			
			theSide.add(side);				    					    
		}

		allFour.add(var);
		allFour.add(cof);				 
		allFour.add(letters);
		allFour.add(theSide);				    	    				
		return allFour;
	}
	

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	getMenuInflater().inflate(R.menu.main, menu);
	return true;
}

/**
 * Opens the ContactUs screen for the contact item, and reports any item as handled.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item)
{
	super.onOptionsItemSelected(item);			   			    			
	switch (item.getItemId()) {	
	case R.id.contact:							

		Intent newIntent = new Intent(SimultaneousSolver.this, ContactUs.class);
		startActivity(newIntent);      			       
		break;

	}//end of switch
	return true;


}



}
