/*
 * Solves a quadratic equation typed into one text field and shows the working, row by row, in a
 * list view. The spinner chooses factorisation, completing the square or the formula. A tap on the
 * solve button, or Enter/Done in the field, runs onClick. onClick calls extractInput, which
 * validates the text with isEqnValid and parseKeyPress, splits it into terms with parseEqn, and
 * sums them into the shared fields aVal, bVal, cVal and unknown. Only when that succeeds does
 * onClick call the solver for selMethod; each solver reads those fields and builds rows through
 * convert2Spannable, while errors show as a toast and reset the board.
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

public class QuadraticSolver extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
	/**
	 * Coefficients of x², x and the constant. Each successful extractInput overwrites them and
	 * every solver reads them, so a solver must run only after extractInput returns an empty
	 * message.
	 */
	int aVal, bVal, cVal;
	EditText eqnTV;
	ListView solveBoard;
	/**
	 * The index of the chosen label becomes selMethod, and onClick maps 0, 1 and 2 to the factor,
	 * completing-square and formula solvers.
	 */
	String[] methodList = {"By factorisation", "By completing the square", "By formula"};
	int selMethod;
	/**
	 * Filled with six empty strings in onCreate and set as the list content whenever the board is
	 * cleared.
	 */
	ArrayList<String> emptyBoard = new ArrayList<String>();
	/**
	 * unknown receives the single letter found by extractInput and is printed in every row.
	 */
	Character plusMin = '\u00B1', tm = '\u00D7', pow2 = '\u00B2', unknown =  ' ';
	String sqrtSym = "\u221A";
	/**
	 * One span instance, which convert2Spannable applies to the step prefix of each step row.
	 */
	ForegroundColorSpan spanCol =  new ForegroundColorSpan(Color.parseColor("#ffb119"));
	/**
	 * Fills the blank board, loads the spinner, and wires the input filter and the Enter/Done key
	 * to the solve click.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quadratic);
		int k = 0;
		while (k<6) {
			emptyBoard.add(""); k++;
		}
		
		Spinner spin = findViewById(R.id.theMethods);
		spin.setOnItemSelectedListener(this);
		ArrayAdapter<String>  aa = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_item, methodList);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spin.setAdapter(aa);
		
		final Button solBtn = findViewById(R.id.solveBtn);
		solBtn.setOnClickListener(this);
		
		eqnTV = findViewById(R.id.editA);
		
		
		// '?' is typed as the squared sign and '#' as the equals sign
		InputFilter eqnFilter = new InputFilter()
        {
            // If any inserted character is '?' or '#', the whole inserted text becomes a single ²
            // or '='; otherwise the text is returned unchanged.
            public CharSequence filter(CharSequence source, int start, int end,Spanned dest, int dstart, int dend)
            {
                for (int i = start; i < end; i++) {
                		String sr = source.charAt(i)+"";
                        if (sr.contentEquals("?")){
                        	source = "" + pow2;
                        	break;
                        }
                        if (sr.contentEquals("#")){
                        	source = "=";
                        	break;
                        }
                }
                return source;
            }};
        
        eqnTV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // A hardware Enter key or the soft keyboard's Done both run the solve click;
               // returning false leaves the event to the default handling.
               if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                   onClick(solBtn);
               }
               return false;
               }
        });        
        
        eqnTV.setFilters(new InputFilter[] {eqnFilter});
        
        solveBoard = findViewById(R.id.listView1);
		solveBoard.setAdapter(new ArrayAdapter<String> (this, android.R.layout.simple_list_item_1, emptyBoard));
    }
	
	@Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only records the choice; nothing is solved again until the next click.
        selMethod = position;
        
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(eqnTV.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    } 
	@Override
    public void onNothingSelected(AdapterView<?> parent) { } 
	
	/**
	 * Empty text fails, and one-character text passes only if it is an ASCII letter once
	 * upper-cased. Longer text is checked character by character with parseKeyPress, which is
	 * given the previous character's code; the first non-empty message fails the equation.
	 */
	public boolean isEqnValid () {
	  boolean ch = false;
	  String hldstr = eqnTV.getText().toString();
	  int sz = hldstr.length();
	  if(sz == 0 ) return ch;
	  if(sz == 1 ) {
		  int ky = hldstr.toUpperCase().charAt(0);
		  if(ky > 64 && ky < 91) ch = true;
		  return ch;
	  }
	  // 31 lies in none of the letter, digit or sign ranges, so the first character is judged only
	  // by the position-0 rule.
	  int ky0= 31;
	  for (int k=0; k<sz; k++) {
		  Character ch2 = hldstr.charAt(k);
		  String sm = parseKeyPress(ch2,ky0,k);
		  if(sm.contentEquals("")) ky0 = ch2;
		  else return false;
	  } return true;
	  
	}
	
	/**
	 * Returns an empty string when str may follow ky0, and an error message otherwise. The first
	 * character must be a digit, a letter, '-', '(' or '+'. Later, a digit or letter may not
	 * follow a letter, so "xy" and "x2" fail. ² must follow a letter, and '+' or '-' may not
	 * follow '+' or '-'. Any other later character passes.
	 */
	public String parseKeyPress (Character str, int ky0, int cpos) {
		String msg = "";
		int ky = str;
		if (cpos == 0) {
			if( !((ky > 47 && ky < 58) || (ky > 64 && ky < 91) || (ky > 96 && ky < 123) || ky == 45 || ky == 40 || ky == 43) ) msg = str + " can't be here!";
		} else if ((ky > 47 && ky < 58) || (ky > 64 && ky < 91) || (ky > 96 && ky < 123)){
		    if( (ky0 > 64 && ky0< 91) || (ky0 > 96 && ky0< 123)) msg = str + " can't be here!";	
		} else if( ky == pow2) {
			  if( !((ky0 > 64 && ky0< 91) || (ky0 > 96 && ky0< 123))) msg = pow2 + " can't be here!";
		} else if( (ky == 43 || ky == 45) && (ky0 == 43 || ky0 == 45)) msg = str + " can't be here!";
		return msg;
	}
	
	/**
	 * Returns an empty string on success; otherwise returns the message for the first failed
	 * check.
	 */
	public String extractInput (){
		String errorM = "";
		String eqn = eqnTV.getText().toString().trim();
		if (eqn.contentEquals("")) {
				errorM = "Please provide a quadratic equation"; return errorM;
		} else if( !isEqnValid()) { errorM = "Quadratic equation not valid!";  return errorM; }
		List<ArrayList<String>> allFour = parseEqn(eqn);
		ArrayList<String> varr = allFour.get(0);
		ArrayList<String> coff = allFour.get(1);
		ArrayList<String> letters = allFour.get(2);
		ArrayList<String> theside = allFour.get(3);
		// letters holds every distinct non-digit symbol seen, so a second letter or a symbol such
		// as '(' makes its size exceed one.
		if (letters.size() != 1) {
				errorM = "Equation must contain only one variable!"; return errorM;
		} else {
		  String strr = letters.get(0);
		  unknown = strr.charAt(0);
		  int sz = varr.size();
		  aVal = 0; bVal = 0; cVal = 0;
		  for (int k =0; k< sz; k++) {
			  String astr = varr.get(k);
			  String hldstr = coff.get(k);
			  // A coefficient arrives as a sign plus digits, such as "+3" or "-3". The '+' is
			  // stripped before parsing, and a parse failure is caught in onClick.
			  if(hldstr.contains("+")) hldstr = hldstr.substring(1);
			  int acof = Integer.parseInt(hldstr);
			  String aSide = theside.get(k);
			  // The term's variable text decides which coefficient it feeds: the bare letter goes
			  // to b, the letter with ² to a, no variable to c, and any other text is ignored.
			  // Terms right of '=' are negated. For "2x²+3x=5" this gives a=2, b=3, c=-5.
			  if (astr.contentEquals(strr)) {
				  if( aSide.contentEquals("r")) bVal += (acof * -1);
				  else bVal += acof;
			  } else if (astr.contentEquals(strr + "" + pow2)) {
				  if( aSide.contentEquals("r")) aVal += (acof * -1);
				  else aVal += acof;
			  } else if (astr.contentEquals("")) {
				  if( aSide.contentEquals("r")) cVal += (acof * -1);
				  else cVal += acof;
			  }
		  }
		  // Without an x² term the equation is not quadratic, and the solvers divide by a.
		  if(aVal == 0) {
			  errorM = "Equation contains no " + pow2 + "!";  return errorM;
		  }
		}
		return errorM;
	}
	@Override
	public void onClick(View v) {
		InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(eqnTV.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        
        ArrayList<SpannableString> boardContent = new ArrayList<SpannableString>();
		// A single long toast is reused for whichever message applies.
		Toast toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
		  try{
		        String errorM = extractInput();
	        	  if(!errorM.contentEquals("")) {
	        		  toast.setText(errorM);  toast.show();
	        		  solveBoard.setAdapter(new ArrayAdapter<String> (this, android.R.layout.simple_list_item_1, emptyBoard));   
	        	  } else {
	        		  if (selMethod == 0) {
	        			  boardContent = QuadFactorSolver();
	        			  // QuadFactorSolver blanks row 0 when it cannot factor and puts the
	        			  // reason in row 2, which is shown as a toast instead of a board.
	        			  if(!boardContent.get(0).toString().contentEquals(""))
	        			  solveBoard.setAdapter(new ArrayAdapter<SpannableString> (this, android.R.layout.simple_list_item_1, boardContent));  
	        			  else {
	 		        		  toast.setText(boardContent.get(2));  toast.show();
			        		  solveBoard.setAdapter(new ArrayAdapter<String> (this, android.R.layout.simple_list_item_1, emptyBoard));  
	        			  }
	        		  } else if (selMethod == 1) {
	        			  boardContent = QuadCompleteSolver();
	        			  solveBoard.setAdapter(new ArrayAdapter<SpannableString> (this, android.R.layout.simple_list_item_1, boardContent));  
	        		  } else if (selMethod == 2) {
	        			  boardContent = QuadFormulaSolver();
	        			  solveBoard.setAdapter(new ArrayAdapter<SpannableString> (this, android.R.layout.simple_list_item_1, boardContent));  
	        		  }
	        	  }
		  } catch(Exception e) {
			  toast.setText("Invalid quadratic equation!");  toast.show();
    		  solveBoard.setAdapter(new ArrayAdapter<String> (this, android.R.layout.simple_list_item_1, emptyBoard));  
		  }
	}
	
	/**
	 * Builds the working for x = (-b ± √(b²-4ac))/2a from the stored coefficients. The
	 * discriminant d is an int; when it is negative, the root of |d| is shown with an 'i'. For
	 * a=1, b=-3, c=2: d=1, bb=2 and rt=1.0, giving 1.5 ± 0.5, so x = 2.0 and 1.0.
	 */
	public ArrayList<SpannableString> QuadFormulaSolver(){
		ArrayList<String> ret = new ArrayList<String>();
		String theEqn = parseCof(aVal, true, false) + unknown + "" + pow2+ " " + parseCof(bVal, false, false) +unknown + " " + parseCof(cVal, false, true) + " = 0";
		ret.add("Step 1: Write down the equation");
		ret.add(theEqn);
		ret.add("Given a quadratic equation:  ax" + pow2 + " + bx + c = 0");
		ret.add("The quadratic formula is:");
		ret.add("x = (-b " + plusMin + " " + sqrtSym + "(b"+pow2+" -4ac))/2a");
		ret.add("Step 2: Apply the formula");
		ret.add("" + unknown + " = (" + -bVal + " " + plusMin + " " + sqrtSym + "(" + bVal + pow2 + " -4" + tm +  aVal+tm + cVal + "))/(2" + tm + aVal + ")");
		ret.add("Step: Simplify" );
		int d = bVal*bVal - 4*aVal*cVal;
		String thei = "";
		if( d < 0) thei = "i";
		int bb = 2 * aVal;
		// Rounded to 3 places only when its decimal text exceeds 7 characters, so √2 shows as
		// 1.414 and 3.0 stays 3.0.
		double rt = toDecimalPlaces(Math.sqrt(Math.abs(d)), 3, 7);
		ret.add("" + unknown + " = (" + -bVal + " " + plusMin + " " + sqrtSym + "(" + d + "))/" + bb);
		ret.add("" + unknown + " = " + -bVal + "/" + bb + " " + plusMin + " " + rt + thei + "/" + bb);
		double rtbb = rt/bb;
		// The cast makes the division real, so -b/2a keeps its fraction.
		double bbb = -bVal/(double)bb;
		ret.add("" + unknown + " = "  + bbb + " " + plusMin + " " + rtbb + thei);
		if(thei.contentEquals("")){
			ret.add("" + unknown + " = "  + (bbb + rtbb) + " and " + (bbb - rtbb));
			ret.add("Therefore " + unknown + " = "  + (bbb + rtbb) + " and " + (bbb - rtbb));
		} else {
			ret.add("Therefore " + unknown + " = "  + bbb + " + " + rtbb + thei + " and " + bbb + " - " + rtbb + thei);
		}
		return convert2Spannable (ret) ;
	}
	/**
	 * Moves c to the right, divides through by a, adds (b/2a)² to both sides and takes square
	 * roots. b/a is kept as b1/b2 and -c/a as c1/c2, each reduced by an HCF and given a positive
	 * denominator. For x²+6x+5: b1/b2 = 6/1, c1/c2 = -5/1, kd = 3.0, theR = 4.0 and the root is
	 * 2.0, so x = -1.0 and -5.0.
	 */
	public ArrayList<SpannableString> QuadCompleteSolver(){
		ArrayList<String> ret = new ArrayList<String>();
		String theEqn = parseCof(aVal, true, false) + unknown + "" + pow2+ " " + parseCof(bVal, false, false) +unknown + " " + parseCof(cVal, false, true) + " = 0";
		ret.add("Step 1: Write down the equation");
		ret.add(theEqn);
		ret.add("Step 2: Move constant " + cVal + " to the right");
		ret.add(parseCof(aVal, true, false) + unknown + "" + pow2 + " " + parseCof(bVal, false, false) + unknown + " = " + (-cVal));
		int ct = 2;
		// getHCF ignores signs, so both divisors are positive; the negative sign is then moved to
		// the numerator.
		int abhcf = getHCF(aVal, bVal, 1, 1);
		int achcf = getHCF(aVal, cVal, 1, 1);
		int b1 = bVal/abhcf; int b2 = aVal/abhcf;
		if (b2 <0) {
			b1 = b1 * -1; b2 = b2 * -1;
		}
		int c1 = -cVal/achcf; int c2 = aVal/achcf;
		if (c2 <0) {
			c1 = c1 * -1; c2 = c2 * -1;
		}
		int theSn = 1;
		if (b1 * b2 < 0) theSn = -1;
		String bcof =  parseCof(theSn, false, false) + simplifyFrac2(Math.abs(b1), Math.abs(b2), true, ""+ unknown);
		if (aVal != 1) {
			ct++;
			ret.add("Step " + ct + ": Divide all through by " + aVal);
			ret.add("" + unknown + "" + pow2 + " " + bcof + " = " + simplifyFrac(c1, c2, true));
		}
		ct++;
		ret.add("Step " + ct + ": Make the left side a perfect sqaure");
		// kd is b/2a as a signed decimal, used for the numeric roots; k is the same magnitude as a
		// reduced fraction, used for display.
		double kd = toDecimalPlaces(Math.abs(b1)/(double)(Math.abs(b2)*2), 3, 7);
		if( b1 < 0 ) kd = kd * -1;
		String k = simplifyFrac(Math.abs(b1), Math.abs(b2)*2, false);
		ret.add("" + unknown + "" + pow2 + " " + bcof + " + (" + k +  ")" + pow2 + " = " + simplifyFrac(c1, c2, true) + " + (" + k + ")" +pow2 );
		// Equals c1/c2 + (b1/(2·b2))² over the common denominator 4·c2·b2², with the products done
		// in double rather than int.
		double theR = (4.0*c1*b2*b2 + (double)b1*b1*c2)/(4.0*c2*b2*b2);
		ret.add("(" + unknown + " " + parseCof(theSn, false, false) + k +  ")" + pow2 + " = " + theR );
		ct++;
		ret.add("Step " + ct + ": Take square root of both sides");
		double cSqrt = toDecimalPlaces(Math.sqrt(Math.abs(theR)), 3, 7);
		String thei = "";
		if(theR < 0) thei = "i";
		ret.add("" + unknown + " " + parseCof(theSn, false, false) + k + " = " + plusMin + sqrtSym + "(" + theR + ") = " + plusMin + cSqrt + thei);
		ret.add("" + unknown + " = " + parseCof(-theSn, true, false) + k + " " + plusMin + " " + cSqrt + thei);
		String fans = ""; double x1 = 0, x2 = 0;
		if(thei.contentEquals("")){ 
			x1 = -1*kd + cSqrt;
			x2 = -1*kd - cSqrt;
			// Turns -0.0 into 0.0 so that a zero root does not print with a minus sign.
			if(Math.abs(x1) == 0.0) x1 = 0;
			if(Math.abs(x2) == 0.0) x2 = 0;
			fans = "" + unknown + " = " +  x1 + thei + " and " + x2 + thei; 
		} else {
			fans = "" + unknown + " = " +-1*kd + " + " + cSqrt + thei + " and " + (-1*kd) + " - " + cSqrt +thei;
		}
		ret.add(fans);
		ret.add("Therefore " + fans);
		return convert2Spannable (ret) ;
	}
	
	/**
	 * Picks a route from which coefficients are zero. b and c zero gives x = 0 twice; b zero uses
	 * a difference of squares or complex conjugates; c zero takes out a common factor of x.
	 * Otherwise the middle term is split with findTheTwoNum and the terms are grouped. On failure
	 * it blanks row 0 and puts the reason in row 2.
	 */
	public ArrayList<SpannableString> QuadFactorSolver(){
		ArrayList<String> ret = new ArrayList<String>();
		String theEqn = getEqn();
		ret.add("Step 1: Write down the equation");
		ret.add(theEqn);
		if(cVal == 0 && bVal == 0) {
			ret.add("Step 2: Divid both sides by " + Integer.toString(aVal));
			ret.add(unknown + "" + pow2 + " = 0");
			ret.add("Step 3: Take square root of both sides");
			ret.add("" + unknown + " = 0");
			ret.add("Therefore, " + unknown + " = 0 twice");

		}else if(bVal == 0){
			int hcf2 = getHCF(Math.abs(aVal), Math.abs(cVal), 1, 1);
			// |c| and |a| over their HCF must both be perfect squares. For 4x²-9 the HCF is 1, and
			// 9 and 4 are squares.
			if( !isPerfectSquare(cVal/hcf2) || !isPerfectSquare(aVal/hcf2)){
				ret.add("The equation cannot be factorized!"); ret.set(0,""); return convert2Spannable (ret);
			}
			int ct = 1; int na = aVal, nc = cVal;
			if(hcf2 != 1 || aVal < 0) {
				ct++;
				// The HCF takes the sign of a, so na comes out positive and √na is real.
				int nhcf = Math.abs(aVal) * hcf2/aVal;
				na = aVal/nhcf; nc = cVal/nhcf; 
			    ret.add("Step " + ct + ": Divide both sides by the common factor - " + nhcf);
				ret.add(parseCof(na, true, false) + unknown + "" + pow2 + " " + parseCof(nc, false, true) );
			} ct++;
			String thei = "";
			// nc < 0 gives (nna x + nnc)(nna x - nnc); nc > 0 writes the same pattern with i on
			// the constants. For 4x²-9 this gives (2x + 3)(2x - 3), so x = -3/2 and 3/2.
			if(nc < 0) ret.add("Step " + ct + ": Factorize by applying difference of two squares");
			else { ret.add("Step " + ct + ": Factorize into complex conjugates"); thei = "i"; }
			int nna = (int) Math.sqrt(na); int nnc = (int) Math.sqrt(Math.abs(nc) );
			ret.add("(" + parseCof(nna, true, false) + unknown + " " + parseCof(nnc, false, true) + thei + ")("  + parseCof(nna, true, false) + unknown + " " + parseCof(-nnc, false, true) + thei + ") = 0" );
			ct++;
	    	ret.add("Step " + ct + ": Equate each factor to 0");
	    	ret.add(parseCof(nna, true, false) + unknown + " " + parseCof(nnc, false, true) + thei + " = 0");
	    	ret.add(parseCof(nna, true, false) + unknown + " = " + parseCof(-nnc, true, true) + thei);
	    	if(nna != 1) ret.add(""+ unknown + " = "+ simplifyFrac(-nnc, nna, true) + thei );
	    	ret.add("And");
	    	ret.add(parseCof(nna, true, false) + unknown + " " + parseCof(-nnc, false, true) + thei + " = 0" );
	    	ret.add(parseCof(nna, true, false) + unknown + " = " + parseCof(nnc, true, false) + thei);
	    	if(nna != 1) ret.add(unknown + " = "+ simplifyFrac(nnc, nna, true) + thei );
	    	ret.add("Therefore " + unknown + " = " + simplifyFrac(-nnc, nna, true) + thei + " and " + simplifyFrac(nnc, nna, true) + thei);
		} else if (cVal == 0) {
			// The HCF is positive, so cf is that number times x, or x alone when it is 1. For
			// 2x²+4x: 2x(x + 2), so x = 0 and -2.
			int hcfBtnAB = getHCF(aVal, bVal, 1, 1);
			ret.add("Step 2: Extract the common factor between the two terms");
			String cf = "";
			if (hcfBtnAB == 1) { cf = "" + unknown; }
			else { cf = Integer.toString(hcfBtnAB) + "" + unknown; }
			int ac = aVal/hcfBtnAB; int bc = bVal/hcfBtnAB;
			String sac = parseCof(ac, true, false) + unknown + " ";
			String sbc = parseCof(bc, false, true);
			ret.add(cf + "(" + sac + sbc + ") = 0");
			ret.add("Step 3: Equate each factor to 0");
			String nret = cf + " = 0";
			if(hcfBtnAB > 1) nret += ("\n" + unknown + " = 0/" + Integer.toString(hcfBtnAB) + " = 0");
			ret.add(nret);
			nret = "And\n";
			nret += sac + sbc + " = 0";
			ret.add(nret);
			ret.add(sac + " = " + parseCof(-bc, true, true));
			String x2 = simplifyFrac(-bc, ac, true);
			if(ac != 1) {
				nret = "" + unknown + " = " + Integer.toString(-bc) + "/" + Integer.toString(ac);
				// The reduced form is appended only when it differs from the raw quotient; with no
				// reduction that happens only through sign placement, as 2/-3 becomes -2/3.
				if(!x2.contentEquals(Integer.toString(-bc) + "/" + Integer.toString(ac))) nret += " = " + x2;
				ret.add(nret);
				ret.add("Therefore " + unknown + " = 0 " + "and " + unknown + " = " + x2);
			} else {
				ret.add("Therefore " + unknown + " = 0 and " + parseCof(-bc, true, true));
			} 
		} else {
			int ac = aVal * cVal;
			// HCF of all three magnitudes, given a's sign so that the reduced a is positive.
			int[] ary = { Math.abs(aVal), Math.abs(bVal), Math.abs(cVal)};
			int abcHCF = getHCF2(ary, 1, 1);
			if( aVal < 0 ) abcHCF = abcHCF * -1;
			// findTheTwoNum returns {0,0} when no pair exists, so a zero first number means the
			// equation cannot be factored. The pair is searched again after the reduction.
			int[] theNums = findTheTwoNum(ac, bVal);
			if (theNums[0] == 0){
				ret.add("Equation cannot be factorized!"); ret.set(0,""); return convert2Spannable (ret);
			}
			int ct = 1;
			int a = aVal/abcHCF; int b = bVal/abcHCF; int c = cVal/abcHCF;
			if(abcHCF != 1){
				ct++;
				ret.add("Step " + ct + ": Divide all-through by " + abcHCF);
				ret.add(parseCof(a, true, false) + unknown + "" + pow2 + " " + parseCof(b, false, false) + unknown + " " + parseCof(c, false, true) + " = 0");
			} ct++;
			theNums = findTheTwoNum(a*c, b);
			int b1 = theNums[0]; int b2 = theNums[1];
			ret.add("Step " + ct + ": Find the two numbers whose product is " + (a*c) + " and sum is " + b);
			ret.add("Those numbers are " + b1 + " and " + b2);
			ct++;
			ret.add("Step " + ct + ": Substitute " + b + " as " + b1 + " and " + b2);
			ret.add(parseCof(a, true, false) + unknown + "" + pow2 + " " + parseCof(b1, false, false) + unknown + " " + parseCof(b2, false, false) + unknown + " " + parseCof(c, false, true) + " = 0" );
			ct++;
			ret.add("Step " + ct + ": Take out common factors");
			// Each pair of terms is divided by its HCF, and f2 takes the sign of b2. For x²+5x+6:
			// b1=2, b2=3, f1=1 and f2=3, giving x(x + 2) + 3(x + 2), then (x + 3)(x + 2), so x =
			// -3 and -2.
			int f1 = getHCF(Math.abs(a), Math.abs(b1), 1,1);
			int f2 = getHCF(Math.abs(b2), Math.abs(c), 1,1);
			if (b2<0) f2 = f2 * -1;
			int af1 = a/f1; int b1f1 = b1/f1;
			int b2f2 = b2/f2; int cf2 = c/f2;
			ret.add(parseCof(f1, true, false) + unknown + "("+ parseCof(af1, true, false)  + unknown + " " +  parseCof(b1f1, false, true) + ") " +  parseCof(f2, false, true) + "(" + parseCof(b2f2, true, false) + unknown + " " + parseCof(cf2, false, true) + ") = 0");
			ret.add("(" + parseCof(f1, true, false) + unknown + " " +  parseCof(f2, false, true) + ")(" +  parseCof(af1, true, false)  + unknown + " " +  parseCof(b1f1, false, true) + ") = 0");
				  ct++;
				  ret.add("Step " + ct + ": Equate each factor to 0");
		    	ret.add(parseCof(f1, true, false) + unknown + " " + parseCof(f2, false, true) + " = 0");
		    	ret.add(parseCof(f1, true, false) + unknown + " = " + parseCof(-f2, true, true));
		    	// Both roots are reduced by their HCF, because facIsOne is false here.
		    	String f2f1 = simplifyFrac(-f2, f1, false);
		    	if (f1 != 1) {
		    		String hld = "" + unknown + " = " + -f2 + "/" + f1;
		    		if(!f2f1.contentEquals(-f2 + "/" + f1)) {
		    			hld += " = " + f2f1;
		    		}
		    		ret.add(hld);
		    	}
		    	ret.add(parseCof(af1, true, false) + unknown + " " + parseCof(b1f1, false, true) + " = 0");
		    	ret.add(parseCof(af1, true, false) + unknown + " = " + parseCof(-b1f1, true, true));
		    	String b1f1af1 = simplifyFrac(-b1f1, af1, false);
		    	if(af1 != 1) {
		    		String hld = "" + unknown + " = " + -b1f1 + "/" + af1;
		    		if(!b1f1af1.contentEquals(-b1f1 + "/" + af1)) {
		    			hld += " = " + b1f1af1;
		    		}
		    		ret.add(hld);
		    	}
		    	ret.add("Therefore " + unknown + " = " + f2f1 + " and " + b1f1af1);
		}
		return convert2Spannable (ret) ;
	}
	
	/**
	 * Rows longer than 10 characters that begin with "Step " get spanCol on their first 7
	 * characters, which covers "Step N:" for a one-digit N.
	 */
	public ArrayList<SpannableString> convert2Spannable (ArrayList<String> aryStr) {
		ArrayList<SpannableString> arySpan = new ArrayList<SpannableString>();
		int sz = aryStr.size();
		for (int i =0; i< sz; i++ ) {
			String hld = aryStr.get(i);
			SpannableString hld2 = new SpannableString(hld);
			if(hld.length() > 10) {
				if(hld.substring(0, 5).contentEquals("Step ")) {
					hld2.setSpan( spanCol, 0, 7, 0);
				}	
			}
			arySpan.add(hld2);
		}
		return arySpan;
	}
	
	/**
	 * Searches factor pairs of |ac| from findAllFact for two numbers whose product is ac and whose
	 * sum is b. When ac > 0 both numbers share a sign; when ac < 0 one of them is negated. Returns
	 * {0,0} when nothing matches. For ac=6 and b=5 it returns {2, 3}.
	 */
	public int[] findTheTwoNum(int ac, int b) {
		int[] tNum = new int[2];
		ArrayList<Integer> allFac = findAllFact(Math.abs(ac));
		int mp = -1;
		if (ac > 0) mp = 1;
		int sz = allFac.size();
		for (int k = 0; k< sz; k++){
			int num1 = allFac.get(k);
			for (int i =1; i<sz; i++) {
				int num2 = allFac.get(i); int sm1, sm2;
				if ( mp > 0) {
					sm1 = num1 + num2; sm2 = (-num1)-num2;
					if (sm1==b && num1*num2 == ac) { tNum[0] = num1; tNum[1] = num2; return tNum; }
					else if (sm2==b && num1*num2 == ac) { tNum[0] = -num1; tNum[1] = -num2; return tNum; }
				} else {
					sm1 = -num1+num2; sm2 = num1-num2;
					if (sm1==b && mp*num1*num2 == ac) { 
					   tNum[0] = -num1; tNum[1] = num2;
				    	 return tNum;
					} else if (sm2==b && mp*num1*num2 == ac) {
					   tNum[0] = num1; tNum[1] = -num2;
					   return  tNum;
					}
				}
			}
		}
		
		return tNum;
	}
	
	/**
	 * Lists 1 and num first, then every divisor from 2 (even num) or 3 (odd num) up to num/2. 6
	 * gives [1, 6, 2, 3] and 1 gives [1, 1].
	 */
	public ArrayList<Integer> findAllFact(int num) {
		ArrayList<Integer> fac = new ArrayList<Integer> ();
		fac.add(1); fac.add(num);
		int st = 1;
		if (num % 2 == 0 ) st+=1; else st+=2;
		for( int k =st; k<= num/2; k++) {
			if (num %k == 0) fac.add(k); 
		}
		return fac;
	}
	
	/**
	 * True when √|num| is a whole number: -9 and 4 pass, 8 fails.
	 */
	public boolean isPerfectSquare ( int num) {
		double hld = Math.sqrt(Math.abs(num));
		if( Math.floor(hld) == Math.ceil(hld) ) return true;
		else return false;
	}
	
	/**
	 * Formats a coefficient for display. atBeg drops a leading '+', and ±1 drops the digit unless
	 * aConst marks a constant. (1,true,false) gives "", (-1,false,false) gives "- ",
	 * (5,false,true) gives "+ 5" and (-3,true,false) gives "-3".
	 */
	public String parseCof(int num, boolean atBeg, boolean aConst) {
		if (Math.abs(num) == 1) {
			if (num >= 0)  return (atBeg) ? ((aConst) ? "1": "" ): ((aConst) ?  "+ 1": "+ ");
			else  return (atBeg) ? ((aConst) ? "-1": "-" ): ((aConst) ?  "- 1": "- ");
		} else {
			return (atBeg) ?  num + "": ( (num >= 0) ? "+ " + num : "- " + Math.abs(num) );
		}
	}
	/**
	 * Builds a signed fraction, reducing by the HCF only when facIsOne is false; zero counts as
	 * positive for the sign. (-6,4,false) gives "-3/2", (6,3,true) gives "6/3", and a denominator
	 * of 1 is dropped.
	 */
	public String simplifyFrac(int num, int den, boolean facIsOne) {
		String rt = "";
		int anum = Math.abs(num); int aden = Math.abs(den);
		int hcf = 1;
		if (!facIsOne) hcf = getHCF (anum, aden, 1, 1);
		String sn = "";
		if ((getSgn1(num) * getSgn1(den))< 0) sn = "-";
		rt += sn + anum/hcf;
		if (aden/hcf != 1) rt += "/" + aden/hcf;
		return rt;
	}
	/**
	 * Like simplifyFrac, but the numerator goes through parseCof and is followed by aLetter, so
	 * (1,2,true,"x") gives "x/2" and (3,1,true,"x") gives "3x".
	 */
	public String simplifyFrac2(int num, int den, boolean facIsOne, String aLetter) {
		String rt = "";
		int anum = Math.abs(num); int aden = Math.abs(den);
		int hcf = 1;
		if (!facIsOne) hcf = getHCF (anum, aden, 1, 1);
		String sn = "";
		if ( num * den  < 0) sn = "-";
		rt += sn + parseCof(anum/hcf, true, false) + aLetter;
		if (aden/hcf != 1) rt += "/" + aden/hcf;
		return rt;
	}
	
	/**
	 * Writes num/den as a mixed number: (7,2) gives "3 1/2", (-7,2) gives "-3 1/2" and (4,2) gives
	 * "2 " with a trailing space. A zero denominator gives "Nan" or "Inf".
	 */
	public String divideInFrac (int num, int den){
		String rt = "";
		if (den == 0 && num == 0) rt = "Nan";
		else if (den == 0) rt = "Inf";
		else {
			int anum = Math.abs(num); int aden = Math.abs(den);
			int md = anum / aden; int rm = anum - aden*md;  rt = "";
			if(rm!=0) rt += rm + "/" + aden;
			if(md != 0) rt = md + " " + rt;
			if(num*den < 0) rt = "-" + rt; 
		}
		return rt;
	}
	
	/**
	 * Tries candidates upward from cNum+1 and keeps the last one that divides both magnitudes,
	 * until the candidate reaches both. For (12,18,1,1), 2, 3 and 6 divide both, so it returns 6.
	 * Two zeros return startHCF at once, and one zero yields the other magnitude. After 20000
	 * candidates it returns 1.
	 */
	public int getHCF (int num1, int num2, int startHCF,int cNum) {
		int abs = Math.abs(num1), abs1 = Math.abs(num2);
		int k = 0;
		while(k < 20000){
			if ( cNum >= abs && cNum >= abs1) return startHCF;
			cNum++;
			if ( (abs % cNum == 0) && (abs1 % cNum == 0) ) {
				startHCF = cNum;
			}
			k++;
		}
		return 1;
	}
	
	/**
	 * Sorts the caller's array in place, then tries each candidate divisor up to the largest
	 * value in a loop, so a large coefficient can't overflow the stack. [2,4,6] gives 2.
	 */
	public int getHCF2 (int[] num, int startHCF,int cNum) {
		int k = 0, hcf = startHCF;
		Arrays.sort(num);
		int sz = num.length;
		int lnum = num[sz-1];
		// Zeros are divisible by every candidate, so they never stop a common divisor from being
		// kept.
		while ( cNum < lnum){
			int i = cNum + 1;
			boolean ch = true;
			for(k=0; k<sz; k++) {
				int aNum = num[k];
				if( aNum % i != 0) {
					ch = false; break;
				}
			}
			if (ch) hcf = i;
			cNum = i;
		}
		return hcf;	
	}
	/**
	 * Formats the stored coefficients, leaving out zero terms and the digit of a ±1 coefficient:
	 * a=1, b=-3, c=2 gives "x² - 3x + 2 = 0".
	 */
	public String getEqn(){
		String theEqn = "";  
		if(aVal > 0) {
			if(Math.abs(aVal) == 1) theEqn += unknown + "" + pow2 + " ";
			else theEqn += Integer.toString(aVal) + unknown + "" + pow2 + " ";
		} else if (aVal <0) {
			if(Math.abs(aVal) == 1) theEqn += "-" + unknown + "" + pow2 + " ";
			else theEqn += Integer.toString(aVal) + unknown + "" + pow2 + " ";
		}
		if(bVal > 0) {
			if(Math.abs(bVal) == 1) theEqn += "+ "+ unknown + " ";
			else theEqn += "+ " + Integer.toString(bVal) + unknown + " ";
		} else if (bVal < 0) {
			if(Math.abs(bVal) == 1) theEqn += "- "+ unknown + " ";
			else theEqn += "- " + Integer.toString(Math.abs(bVal)) + unknown + " ";
		}
		if(cVal > 0) {
			theEqn += "+ " + Integer.toString(cVal) + " ";
		} else if (cVal < 0) {
			theEqn += "- " + Integer.toString(Math.abs(cVal)) + " ";
		}
		theEqn += "= 0";
		return theEqn;
	}
	/**
	 * Splits the text into four parallel lists: variable text, signed coefficient, distinct
	 * letters and side ("l" or "r"). '+', '-' and '=' end the pending term, and '=' also resets
	 * the sign and switches to the right side. Digits build the coefficient, spaces are skipped
	 * and other characters join the variable text; a term without digits gets coefficient 1. "x² -
	 * 4 = 0" gives (x², +1, l), ("", -4, l) and ("", +0, r).
	 */
	public List<ArrayList<String>> parseEqn(String eqn) {
		List<ArrayList<String>> allFour = new ArrayList<ArrayList<String>>();
		ArrayList<String> var = new ArrayList<String>();
		ArrayList<String> cof = new ArrayList<String>();
		ArrayList<String> letters = new ArrayList<String>();
		ArrayList<String> theSide = new ArrayList<String>();
		int sz = eqn.length();
		String acof = ""; String avar = ""; Character sn = '+'; String side = "l";
		for ( int k = 0; k<sz; k++) {
			   Character achar = eqn.charAt(k);
			   int key = achar;
			   if ( key == 61 ) {
				  if (!(acof.contentEquals("") && avar.contentEquals(""))) {
					 if(acof.contentEquals("")) acof = "1";
					 var.add(avar); cof.add(sn + acof); theSide.add(side);
					 avar = ""; acof = "";
				  }
				  sn = '+'; side = "r";
			   } else if ( key == 43 || key == 45 ) {
				   if (!(acof.contentEquals("") && avar.contentEquals(""))) {
					  if(acof.contentEquals("")) acof = "1";
					  var.add(avar); cof.add(sn + acof); theSide.add(side);
				 	  avar = ""; acof = "";
				  }
				  sn = achar;
			   } else if (key != 32 ){
				   if ( key >= 48 && key <= 57 ) { 
					   acof += achar;
				   } else {
					  // Marks such as ² and × join a term's variable text but are not counted as
					  // letters.
					  if (key != tm && key != pow2 && key != 179 && key != 61 ) {
						 if (!letters.contains(achar.toString())) {
							 letters.add(achar.toString());
						 }
					  }
					avar += achar;
				}
			   }
		    }
		    // The last term has no sign after it, so it is flushed here.
		    if (!(acof.contentEquals("") && avar.contentEquals(""))) {
				 if(acof.contentEquals("")) acof = "1";
				 var.add(avar); cof.add(sn + "" + acof); theSide.add(side);
			}
		 allFour.add(var); allFour.add(cof); allFour.add(letters); allFour.add(theSide);
		 return allFour;
	}
	
	public int getSgn1( int num) {
		return ( num < 0) ? -1: 1;
	}
	public String getSgn2( int num) {
		return ( num < 0) ? "-": "";
	}
	public String getSgn3( int num) {
		return ( num == 0) ? " ": ((num < 0) ? " - ": " + ");
	}
	/**
	 * Rounds db to dp places only when its decimal text has a point and is longer than mx
	 * characters.
	 */
	public double toDecimalPlaces(double db, int dp, int mx){
		String hld = String.valueOf(db);
		if (hld.contains(".")&& hld.length() > mx ) {
			double mt = Math.pow(10, dp);
			db = Math.round(db * mt)/mt;
		}
		return db;
	}
	   
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Opens ContactUs for the contact item and reports every item as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.contact:
			Intent newIntent = new Intent(this, ContactUs.class);
			startActivity(newIntent);
			break;
		}
		return true;
	}
}
