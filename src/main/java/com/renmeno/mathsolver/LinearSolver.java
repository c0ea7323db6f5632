/*
 * Reads one linear equation in a single letter from a text field, checks it, and lists worked
 * steps that solve it. The solve button, the Enter key or the IME Done action call onClick, which
 * runs isEqnValid (checking each character with parseKeyPress) and then theSolver. isEqnValid
 * stores the cleaned equation in rawEqn and the letter in unknown, so it must run before theSolver
 * reads them. theSolver multiplies out brackets on each side with expand, then linearSolver splits
 * terms with parseEqn, moves them across, sums them, reduces with getHCF and formats lines with
 * parseCof, createExpp and simplifyFrac. Any exception while solving is caught in onClick, which
 * shows a toast and blanks the list.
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
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinearSolver extends Activity implements OnClickListener{

	String[] methodList = new String[] {
			"By subsitution",
			"By elimination",
			"By Crammer's rule"
    };
    int selMethod;
    /**
     * Spaces-stripped equation written by isEqnValid; once valid it always holds exactly one '=',
     * because "=0" is appended when none was typed.
     */
    String rawEqn;
    EditText eqnTV;
    ListView solveBoard;
    /**
     * Six blank rows, added in onCreate, shown whenever there is no result to display.
     */
    ArrayList<String> emptyBoard = new ArrayList<String>();
    Character plusMin = (char) 0x00B1;
    /**
     * tm and pow2 are kept out of the letters collected by parseEqn; pow2 also names the symbol in
     * the error parseKeyPress gives for a misplaced code 63.
     */
    Character tm = (char)0x00D7;
    Character pow2 = (char)0x00B2;
    /**
     * The letter found by isEqnValid; stays blank until an equation has passed validation.
     */
    Character unknown = ' ';
    /**
     * One span object, applied to the first seven characters ("Step n:") of each header line.
     */
    ForegroundColorSpan spanCol = new ForegroundColorSpan(Color.parseColor("#ffb119"));
        
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_linear);
				
		for (int k=0; k<6; k++) {
			emptyBoard.add("");
		}
			
		Button solBtn = findViewById(R.id.solveBtn);
        solBtn.setOnClickListener(this);
        
        eqnTV = findViewById(R.id.editA);
        
        // Typing '#' is turned into '='
        InputFilter eqnFilter = new InputFilter() {
			// If any inserted character is '#', the whole inserted text becomes one "=", so
			// pasting "x#3" inserts only "="; otherwise the text is kept as typed.
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				for (int i = start; i < end; i++) {
					String checkMe = source.charAt(i)+"";
					
					if (checkMe.contentEquals("#")) {
						return "=";
					}
				}
				return source;
			}
		};
		
		eqnTV.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// event is null for soft-keyboard actions, so the Done action is checked
				// separately; returning false leaves the event unconsumed.
				if ((event!=null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId==EditorInfo.IME_ACTION_DONE)){
					onClick(solBtn);
				}
				return false;
			}
		});
		
		eqnTV.setFilters(new InputFilter[]{ eqnFilter });
		
        solveBoard = findViewById(R.id.listView1);
        
        solveBoard.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, emptyBoard));		
	}	
	
	/**
	 * Returns true only for a non-empty equation whose characters pass parseKeyPress in order,
	 * with exactly one distinct letter, equal counts of '(' and ')', and at most one '='. For
	 * example "2x+3=7" passes with unknown x, while "x+y=1", "(x+1" and "x=1=2" fail.
	 */
	public boolean isEqnValid(EditText eqnTV) {
		boolean ret = false;
		// Removing spaces means parseKeyPress compares real neighbours and theSolver works on a
		// compact string.
		rawEqn = eqnTV.getText().toString().replace(" ","");
		
		int ky0 = '?';
		int sz = rawEqn.length();
		
		if (sz == 0) {
			ret = false;
		} else if (sz == 1) {
			// A single character is accepted only if it is a letter, which is then the unknown.
			int ky = rawEqn.toUpperCase().charAt(0);
			// After uppercasing, codes 65 to 90 are 'A' to 'Z'.
			ret = ((ky > 64) && (ky < 91));
			
			if (ret) {
				unknown = rawEqn.charAt(0);
				// Appending "=0" gives theSolver a right side to split off.
				rawEqn += "=0";
			}
		} else {
		
			boolean bError = false;
			int noEqual = 0;
			// '?' here means no letter has been seen yet.
			int lastKy = '?';
			int noOpen = 0;
			int noClose = 0;
		
			for (int k=0; k<sz; k++) { 
				Character ch = rawEqn.charAt(k);			
				// Each character is judged against the one before it, held in ky0.
				String msg = parseKeyPress(ch,ky0,k);
			
				if (!msg.contentEquals("")) {
					ret = false;
					bError = true;
					break;
				} else {				
					ky0 = ch;
			
					// Only one distinct letter (the unknown) is allowed
					if (((ky0 > 64) && (ky0 < 91)) || ((ky0 > 96) && (ky0 < 123))) {
						// Letters are compared by code, so 'x' and 'X' count as two different
						// letters.
						if ((ky0 != lastKy) && (lastKy != '?')) {
							bError = true;
							ret = false;
							break;
						}
				
						lastKy = ky0;
					}
				
					if (ky0 == '(') {
						noOpen += 1;
					} else if (ky0 == ')') {
						noClose += 1;
					} else if (ky0 == '=') {
						noEqual += 1;
					}
				}
			}
		
			if (noOpen != noClose) {
				bError = true;
				ret = false;
			}
		
			if (!bError) {		
				if (noEqual == 0) {
					// With no '=', the expression is taken as equal to zero: "3x-6" becomes
					// "3x-6=0".
					rawEqn += "=0";
				} else if (noEqual != 1) {
					ret = false;
					bError = true;
				}
			
				if (!bError) {		
					// No letter means nothing to solve, as in "3=3".
					if (lastKy == '?') {
						ret = false;
					} else {
						unknown = (char) lastKy;
						ret = true;
					}
				}
			}
		}

		return ret;
	}
	
	/**
	 * Returns "" when keyChar may follow the previous character ky0, otherwise an error message.
	 * Codes used: 48-57 digits, 65-90 and 97-122 letters, 43 '+', 45 '-', 40 '(', 41 ')', 61 '='.
	 */
	public String parseKeyPress(Character keyChar, int ky0, int cpos) {
		String msg = "";
		int ky = keyChar;
		
		// The first character must be a digit, a letter, a sign or '('.
		if (cpos == 0) {
			if (((ky > 47) && (ky < 58)) || ((ky > 64) && (ky < 91)) || ((ky > 96) && (ky < 123)) ||
					(ky == 45) || (ky == 40) || (ky == 43)) {
				
			} else {
				msg = keyChar + " can't be here!";
			}
		} else if (((ky > 47) && (ky < 58)) || ((ky > 64) && (ky < 91)) || ((ky > 96) && (ky < 123))) {
			if (((ky0 > 64) && (ky0 < 91)) || ((ky0 > 96) && (ky0 < 123))) {
				msg = keyChar + " can't be here!";
			}
		} else if (ky == 63) {
			if (((ky0 > 64) && (ky0 < 91)) || ((ky0 > 96) && (ky0 < 123))) {
				
			} else {
				msg = pow2 + " can't be here!";
			} 
		} else  if ((ky == 43) || (ky == 45)) {
			if ((ky0 == 43) || (ky0 == 45) || (ky0 == 40)) {
				msg = keyChar + " can't be here!";
			}
		} else if (ky == 40) {
			// '(' directly after ')' is rejected, so "(x)(x)" fails while "2(x)" passes.
			if (ky0 == 41) {
				msg = keyChar + " can't be here!";
			}
		} else if (ky == 41) {
			// ')' after a sign or '(' is rejected, so "()" and "(x+)" fail.
			if ((ky0 == 43) || (ky0 == 45) || (ky0 == 40)) {
				msg = keyChar + " can't be here!";
			}
		} else if (ky != 61) {
			// Any other symbol, such as '.', '/' or '*', is not part of a linear equation.
			msg = keyChar + " can't be here!";
		}
		
		return msg;
	}
	
	public String extractInput() {
		String errorM = "";		
		
		if (!isEqnValid(eqnTV)) {
			errorM = "Invalid Equation!";
		}
		
		return  errorM;
	}
	
	@Override
	public void onClick(View v) {
		// Hides the soft keyboard so the result list is not covered.
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputManager.hideSoftInputFromWindow(eqnTV.getWindowToken(), 
		InputMethodManager.HIDE_NOT_ALWAYS); 	
		String errorM = extractInput();
		ArrayList<SpannableString> boardContent = new ArrayList<SpannableString>();
		Toast toast = Toast.makeText(this,"",Toast.LENGTH_LONG);
		
		// Exceptions from solving, such as Integer.parseInt on a factor that is not a plain
		// integer, land in the catch below.
		try {
 		
			if (!errorM.contentEquals("")) {
				toast.setText(errorM);
				toast.show();
			
				solveBoard.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, emptyBoard));
		
			} else {		
			
				boardContent = theSolver();
				solveBoard.setAdapter(new ArrayAdapter<SpannableString>(this, android.R.layout.simple_list_item_1, boardContent));
			}
		} catch (Exception e) {
			toast.setText("Invalid linear equation!");
			toast.show();
			
			solveBoard.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, emptyBoard));
		}
		
	}
	
	/**
	 * Builds the display lines: two headers, the spaced equation, the expanded equation, then
	 * linearSolver's display lines and a final "Therefore" line. For "2x+3=7" this ends with
	 * "Therefore x = 2".
	 */
	public ArrayList<SpannableString> theSolver() {
		ArrayList<SpannableString> ret = new ArrayList<SpannableString>();
		
		SpannableString hldAns = new SpannableString("Step 1: Write down the equation");
		hldAns.setSpan(spanCol, 0,7, 0);			
		ret.add(hldAns);
		
		String jhld = rawEqn;
		// Spaces go around signs after the first character only, so a leading '-' stays attached:
		// "-x+3=7" shows as "-x + 3=7".
		jhld = jhld.substring(0,1) + jhld.substring(1).replace("+", " + ").replace("-", " - ");		
		ret.add(new SpannableString(jhld));
		
		int brac = rawEqn.indexOf("(");
		
		SpannableString hldAns1 = new SpannableString("Step 2: Solve for " + unknown);
		hldAns1.setSpan(spanCol, 0,7, 0);			
		ret.add(hldAns1);
		
		if (brac >= 0) {

			SpannableString hldAns2 = new SpannableString("Expanding the terms in bracket");
			ret.add(hldAns2);
		}
		
		String [] theWhole = rawEqn.split("=");
		String LPart = theWhole[0].trim();
		String RPart = theWhole[1].trim();		
		// Each side is expanded on its own and rejoined with " = ", so parseEqn can still tell the
		// sides apart by the '='.
		String expEqn = expand(LPart,unknown+"") + " = " + expand(RPart,unknown+"");
		
		SpannableString gh = new SpannableString(expEqn);
		ret.add(gh);
		
		ArrayList<String> solEqn = linearSolver(expEqn);	
		int sz = solEqn.size();
		
		// The last two entries are the numerator and denominator, not display lines
		for(int i=0; i<sz-2; i++) {
			ret.add(new SpannableString(solEqn.get(i)));			
		}
		
		// sz-3 is the last display line: the reduced answer, the simplified equation when the
		// coefficient was 1, or the no-solution or every-value line when it was 0.
		ret.add(new SpannableString("Therefore " + solEqn.get(sz-3)));

		return ret;
	}
	
	/**
	 * Returns display lines followed by two numeric strings, the reduced numerator and
	 * denominator, as the last two entries.
	 */
	public ArrayList<String> linearSolver(String eqn) {
		ArrayList<String> sol = new ArrayList<String>();
		
		List<ArrayList<String>> allF = parseEqn(eqn);
		ArrayList<String> var = allF.get(0);		
		ArrayList<String> cof = allF.get(1);		
		ArrayList<String> letters = allF.get(2);		
		ArrayList<String> theside = allF.get(3);
		int sz = var.size();
		
		ArrayList<Integer> intCofR = new ArrayList<Integer>();
		ArrayList<Integer> intCofL = new ArrayList<Integer>();
		
		// Move constants to the right side and unknown terms to the left side
		for (int i=0; i<sz; i++) {
			String v = var.get(i);
			String cf = cof.get(i);
			String sd = theside.get(i);
			
			if (cf.contains("+")) {
				cf = cf.substring(1);
			}
			
			// A coefficient too large for an int makes parseInt throw, which onClick catches.
			int c = Integer.parseInt(cf);
			
			if (v.contentEquals("")) {
				if (sd.contentEquals("l")) {
					c *= -1;
				}
				intCofR.add(c);
			} else {
				if (sd.contentEquals("r")) {
					c *= -1;
				}
				intCofL.add(c);
			}
		}
		
		// Takes the first letter that parseEqn found in the expanded equation.
		String unkn = letters.get(0);		
		sol.add("Collecting like terms");		
		// For the example above this line reads "2x = -3 + 7".
		sol.add(createExpp(intCofL, unkn) + " = " + createExpp(intCofR, ""));			
		sol.add("Simplifying both sides");
				
		int smCofL = getSum(intCofL);
		int smCofR = getSum(intCofR);		
		sol.add(parseCof(smCofL,true,false) + unkn + " = " + parseCof(smCofR,true,true));				
		// getHCF never returns less than 1, so the divisions below cannot divide by zero; sums 4
		// and 2 give hcf 2.
		int hcf = getHCF(Math.abs(smCofR), Math.abs(smCofL), 1, 1);						
		int nm = smCofR/hcf;
		// Each sign stays on its own value: 4 and 2 give nm 2 and dn 1, while -2x = 3 gives nm 3
		// and dn -2.
		int dn = smCofL/hcf;
		
		// With a coefficient of 1 the line above already reads "x = value", so no separate answer
		// line is added. With 0 the unknown has cancelled, leaving no solution or every value.
		if (smCofL == 0) {
			sol.add(smCofR == 0 ? "every value of " + unkn + " is a solution" : "the equation has no solution");
		} else if (smCofL != 1) {
			// facIsOne is true because nm and dn are already reduced; nm 3 and dn -2 print "x =
			// -3/2".
			sol.add(unkn + " = " + simplifyFrac(nm, dn, true));			
		}
		
		sol.add(nm + "");
		sol.add(dn + "");
		
		return sol;
	}
	
	/**
	 * Plain int sum; an empty list gives 0.
	 */
	public int getSum(ArrayList<Integer> nums) {
		int sz = nums.size();
		int sm = 0;
		
		for (int j=0;j<sz;j++) {
			int num = nums.get(j);
			sm += num;
		}
		
		return sm;
	}
	
	/**
	 * Joins the terms with the first sign attached and later ones spaced, so [-3, 7] with "" gives
	 * "-3 + 7" and [1, -1] with "x" gives "x - x". An empty theUnknown marks constants so that a
	 * coefficient of 1 is printed. An empty list gives "".
	 */
	public String createExpp(ArrayList<Integer> cof, String theUnknown) {
		String expp = "";	
		int sz = cof.size();					
		boolean aConst = false;
		
		if (theUnknown.contentEquals("")) {
			aConst = true;
		} 
					
		for(int j=0;j<sz;j++) {
			int num = cof.get(j);
			
			if (j==0) {
				expp = parseCof(num,true,aConst) + theUnknown;
			} else {
				expp += " " + parseCof(num,false,aConst) + theUnknown;
			}
		}
		
		return expp;
	}
	
	/**
	 * Splits the expression into terms at signs outside brackets. A bracket group is kept as left
	 * factor, inner text and right factor, and each inner term is multiplied by both factors. For
	 * "2(x+1)-3" the terms become 2x, + 2 and - 3.
	 */
	public String expand(String expp, String theUnknown) {
		List<ArrayList<String>> eqnPart = new ArrayList<ArrayList<String>>();
		int sz = expp.length();
		
		// Anything shorter than three characters cannot hold a bracket with content and is
		// returned unchanged.
		if (sz >= 3) {
			String hldterm = "";
			ArrayList<String> hldBracItem = new ArrayList<String>();
			boolean bopen = false;
			int step = 0;
		
			for (int kk=0; kk<sz; kk++) {
				// step skips characters already consumed as a factor after a ')'.
				int k = kk + step;
				
				if (k >= sz) {
					break;
				} else {
			
					String cc = expp.charAt(k) + "";
			
					if (!cc.contentEquals(" ")) {
						if (cc.contentEquals("(")) {
							// An empty or bare-sign prefix becomes factor 1 or -1, as in "-(x+1)";
							// "+3" becomes "3", and a signed number like "-3" is kept as it is.
							if (hldterm.contentEquals("") || hldterm.contentEquals("+")) {
								hldterm = "1";
								hldBracItem.add(hldterm);
							} else if (hldterm.contentEquals("-")) {
								hldterm = "-1";
								hldBracItem.add(hldterm);
							} else if (hldterm.contains("+")) {
								hldterm = hldterm.substring(1);
								hldBracItem.add(hldterm);
							} else {
								hldBracItem.add(hldterm);
							}
					
							bopen = true; 
							hldterm = "";
						} else if (cc.contentEquals(")")) {
							hldBracItem.add(hldterm);
					
							// Collect the factor written right after the closing bracket
							if (k != (sz-1)) {
								boolean s = true;
								int i = k;
								String hldS = "";
						
								while (s) {
									i++;
							
									if (i == sz) {
										s = false; 
									} else {							
										String fcheck = expp.charAt(i) + "";
								
										if (!fcheck.contentEquals(" ")) {
									
											if (fcheck.contentEquals("+") || fcheck.contentEquals("-")) {
												s = false;
											} else {
												hldS += fcheck;
									    	
												if (s) {
													step++;
												}
											}
										}
									}
								}
						
								if (!hldS.contentEquals("")) {
									hldBracItem.add(hldS);								
								} else {
									hldBracItem.add("1");
								}
							} else {
								hldBracItem.add("1");
							}
						
							// A clone is stored because hldBracItem is cleared and reused for the
							// next group.
							eqnPart.add((ArrayList<String>) hldBracItem.clone());	
							hldBracItem.clear();		
							hldterm = "";
							bopen = false;
						} else if (bopen) {
							// Inside a bracket every character, signs included, is kept for
							// parseEqn to split later.
							hldterm += cc;
						} else {
							// Outside brackets a sign closes the previous term and starts the next
							// one.
							if (cc.contentEquals("+") || cc.contentEquals("-")) {
								if (!hldterm.contentEquals("")) {
									ArrayList<String> nterm = new ArrayList<String>();
									nterm.add(hldterm);
									eqnPart.add(nterm);
								}
						
								hldterm = cc;
							} else {
								hldterm += cc;
							}								
						}
					}
				}	
			}	
		
			if (!hldterm.contentEquals("")) {
				ArrayList<String> nterm = new ArrayList<String>();
				nterm.add(hldterm);
				eqnPart.add(nterm);
			} 
				
			int lsz = eqnPart.size();
			String expEqn = "";
			ArrayList<String> anAry2 = new ArrayList<String>();
			ArrayList<String> anAry3 = new ArrayList<String>();
			ArrayList<String> anAry4 = new ArrayList<String>();
			ArrayList<String> anAry5 = new ArrayList<String>();
			
			for (int j=0;j<lsz;j++) {	
				ArrayList<String> anAry = eqnPart.get(j);			
				int asz = anAry.size();
			
				if (asz == 1) {
					String hd = anAry.get(0);
						
					// A signed single term is spaced out: "-3" becomes " - 3"; an unsigned first
					// term such as "2x" is left unchanged.
					if (hd.contains("+") || hd.contains("-")) {
						hd = " " + hd.charAt(0) + " " + hd.substring(1);
					} 
	
					expEqn += hd;								
				} else {
					String leftCof = anAry.get(0);
					String innerExp = anAry.get(1);
					String rightCof = anAry.get(2);
					// A left or right factor that is not a plain integer, such as "2x" before "(",
					// makes Integer.parseInt throw below.
					List<ArrayList<String>> allF = parseEqn(innerExp);
					ArrayList<String> var = allF.get(0);				
					ArrayList<String> cof = allF.get(1);				
							
					int szz = var.size();	
					boolean beg = false;	
			
					// A group at the start of the side prints its first term without a leading "+
					// ".
					if (expEqn.contentEquals("")) {
						beg = true;
					}
						
					for (int i=0; i<szz;i++) {
						String v = var.get(i);
						String cf = cof.get(i);
						
						if (cf.contains("+")) {
							cf = cf.substring(1);
						}
																		
						if (v.contentEquals("")) {
							expEqn += parseCof(Integer.parseInt(cf)*Integer.parseInt(leftCof)*Integer.parseInt(rightCof),beg,true);
						} else {
							expEqn += " " + parseCof(Integer.parseInt(cf)*Integer.parseInt(leftCof)*Integer.parseInt(rightCof),beg,false) + v;
						}
				
						beg = false;
					}
				}			
			}
				
			expp = expEqn;
		}
		
		return expp;
	}
	
	/**
	 * Lists 1 and num, then every divisor from 2 (from 3 when num is odd) up to num/2: 12 gives
	 * [1, 12, 2, 3, 4, 6] and 1 gives [1, 1].
	 */
	public ArrayList<Integer> findAllFact(int num) {
		ArrayList<Integer> fac = new ArrayList<Integer>();
		fac.add(1);
		fac.add(num);
		int st = 1;
		
		if (num%2 == 0) {
			st +=1;			
		} else {
			st += 2;		
		}
		
		for (int k=st; k<=(num/2); k++) {
			if ((num%k) == 0) {
				fac.add(k);
			}
		}

		return fac;
	}
	
	/**
	 * The square root is whole when its floor equals its ceiling; the sign is ignored, so -9 gives
	 * true and 8 gives false.
	 */
	public boolean isPerfectSquare (int num) {
		double val = Math.abs(num);
		double hld = Math.sqrt(val);

		return (Math.floor(hld) == Math.ceil(hld));	
	}

	/**
	 * Formats a coefficient. A 1 is hidden for letter terms but kept for constants, and only later
	 * terms get a spaced sign: (1,true,false) gives "", (-1,true,false) "-", (1,false,true) "+ 1",
	 * (-5,false,false) "- 5", (0,true,true) "0".
	 */
	public String parseCof(int num, boolean atBeg, boolean aConst) { 
		String str = "";
			
		if (Math.abs(num) == 1) {			
			if (num >= 0) {
				if (atBeg) {
					if (aConst) {
						str = "1";
					} else {
						str = "";
					}					
				} else {
					if (aConst) {
						str = "+ 1";
					} else {
						str = "+ ";
					}
				}				
			} else {
				if (atBeg) {
					if (aConst) {
						str = "-1";		
					} else {
						str = "-";
					}
				} else {
					if (aConst) {
						str = "- 1";
					} else {
						str = "- ";
					}
				}
			}			
		} else {
			str = "";
		
			if (atBeg) {
				str += num;		
			} else {
				if (num>=0) {
					str += "+ " + num;
				} else {
					str += "- " + Math.abs(num);
				}
			}
		}
		
		return str;
	}
	
	/**
	 * Writes num/den with one leading sign and drops a denominator of 1. (-6, 4, false) reduces by
	 * 2 to "-3/2"; with facIsOne true no reduction is done, so (4, 2, true) gives "4/2".
	 */
	public String simplifyFrac(int num, int den, boolean facIsOne) {		
		String rt = "";
		int anum = Math.abs(num);
		int aden = Math.abs(den);
		int hcf = 1;
		String sn = "";
		
		if (!facIsOne) {
			hcf = getHCF(anum, aden, 1, 1);
		}		
		
		if ((getSgn1(num)*getSgn1(den)) < 0) {
			sn = "-";
		}
		
		rt += sn + (anum/hcf);
		
		if ((aden/hcf) != 1) {
			rt += "/" + (aden/hcf);
		}
		
		return rt;
	}

	/**
	 * Like simplifyFrac but puts aLetter after the numerator, hiding a numerator of 1: (2, 4,
	 * false, "x") gives "x/2" and (-3, 1, true, "y") gives "-3y". A zero numerator gives "".
	 */
	public String simplifyFrac2(int num, int den, boolean facIsOne, String aLetter) {		
		String rt = "";
		
		if (num != 0) {		
			int anum = Math.abs(num);
			int aden = Math.abs(den);
			int hcf = 1;
			String sn = "";
		
			if (!facIsOne) {
				hcf = getHCF(anum, aden, 1, 1);
			}		
		
			if ((getSgn1(num)*getSgn1(den)) < 0) {
				sn = "-";
			}
		
			rt += sn + this.parseCof((anum/hcf), true, false) + aLetter;
		
			if ((aden/hcf) != 1) {
				rt += "/" + (aden/hcf);
			}
		}
		
		return rt;
	}
	
	/**
	 * Writes a mixed number: (7, 2) gives "3 1/2", (-7, 2) gives "-3 1/2" and (1, 3) gives "1/3".
	 * A zero numerator or denominator gives "".
	 */
	public String divideInFrac(int num, int den) {
		String rt = "";
		
		if (num == 0) {
			
		} else if (den == 0) {
			
		} else {
			int anum = Math.abs(num);
			int aden = Math.abs(den);			
			int md = anum/aden;
			int rm = anum-(aden*md);
			
			if (rm != 0) {
				rt += rm+"/"+aden;
			}
		
			if (md != 0) {
				rt = md + " " + rt;
			}
		
			if ((num*den) < 0) {
				rt = "-" + rt;
			}
		}
		
		return rt;
	}
	
	/**
	 * Steps cNum upward, keeps the last common divisor in startHCF, and returns it once cNum
	 * reaches both values. For (4, 2) the candidate 2 divides both, 3 and 4 do not, so the result
	 * is 2. A zero divides by everything, so (6, 0) gives 6. Starting from 1, the larger value
	 * must be at most 20000, otherwise 1 is returned.
	 */
	public int getHCF(int num1, int num2, int startHCF, int cNum) {
		int nm1 = Math.abs(num1);
		int nm2 = Math.abs(num2);
		int ret = 1;
		
		// Gives up with 1 after 20000 candidates
		for (int k=0; k<20000; k++) {
			if ((cNum) >= nm1 && (cNum) >= nm2) {
				ret = startHCF;
				break;
			} else {
				cNum += 1;
			
				if ((nm1%cNum) == 0 && (nm2%cNum) == 0) {
					startHCF = cNum;
				}
			}
		}
		
		return ret;
	}

	/**
	 * Recursive version over an array: one call per candidate up to the largest value, so {12, 18}
	 * gives 6. Arrays.sort reorders the caller's array, and an empty array fails on num[sz-1].
	 */
	public int getHCF2(int[] num, int startHCF, int cNum) {
		int ret = startHCF;		
		Arrays.sort(num);
		int sz = num.length;
		int lnum = num[sz-1];
			
		if (cNum < lnum) {
			int i = cNum + 1;		
			boolean ch = true;
			
			for (int k=0; k<sz; k++) {
				int aNum = num[k];
				
				if (aNum%i != 0) {
					ch = false;
					break;
				}
			}
			
			// A candidate that divides every value becomes the new best; either way the search
			// goes on from i.
			ret = ch ? getHCF2(num, i, i): getHCF2(num, startHCF, i);
		} 
		
		return ret;
	}
	
	/**
	 * Zero counts as positive here.
	 */
	public int getSgn1(int num) {
		int ret = 1;
		
		if (num < 0) {
			ret = -1;					
		}
		
		return ret;
	}
	
	public String getSgn2(int num) {
		String str = "";
		
		if (num<0) {
			str = "-";
		}
		
		return str;
	}
	
	/**
	 * Zero gives a single space; other values give a sign with spaces around it.
	 */
	public String getSgn3(int num) {
		String str = "";
		
		if (num == 0) {
			str = " ";			
		} else if (num<0) {
			str = " - ";
		} else {
			str = " + ";
		}
		
		return str;
	}
		
	/**
	 * Splits an equation into four parallel lists: each term's letters ("" for a constant), its
	 * signed coefficient, distinct letters in order of first appearance, and "l" or "r" for its
	 * side. "2x + 3 = 7" gives [x, "", ""], [+2, +3, +7], [x] and [l, l, r].
	 */
	public List<ArrayList<String>> parseEqn(String eqn) {
		List<ArrayList<String>> allFour = new ArrayList<ArrayList<String>>();
		ArrayList<String> var = new ArrayList<String>();
		ArrayList<String> cof = new ArrayList<String>();
		ArrayList<String> letters = new ArrayList<String>();
		ArrayList<String> theSide = new ArrayList<String>();
		
		int sz = eqn.length();
		String acof = "";
		String avar = "";
		Character sn = '+';
		String side = "l";
		
		for (int k=0; k<sz; k++) {
			Character achar = eqn.charAt(k);
			int key = achar;
			
			if (key == 32) {				
				//do nothing here

			} else if (key == 61) {
				// A pending term is stored before the side changes; a bare letter gets coefficient
				// "1", so "x=" stores "+1".
				if (!acof.contentEquals("") || !avar.contentEquals("")) {
					if (acof.contentEquals("")) {
						acof = "1";
					}
					
					var.add(avar);
					cof.add(sn + acof);
					theSide.add(side);
					avar = "";
					acof = "";
				}	
				
				sn = '+';
				side = "r";			
			} else if ((key == 43) || (key == 45)) {
				// A sign closes the pending term and becomes the sign of the next one.
				if (!acof.contentEquals("") || !avar.contentEquals("")) {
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
			} else if ((key >= 48) && (key <= 57)) {
				// Digits join the coefficient string: "12x" gives "12".
				acof += achar;				
			} else {
				// tm, pow2 and 179 ('³') stay out of the letter list.
				if ((key != tm) && (key != pow2) && (key != 179) && (key != 61) && !letters.contains(achar.toString())) {	
					letters.add(achar.toString());
				}
				
				// Every other character, including brackets and code 63, goes into the term's
				// letter part.
				avar += achar;			
			}					
		}
		
		// Stores the last term, which no sign or '=' follows.
		if (!acof.contentEquals("") || !avar.contentEquals("")) {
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
	
	public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.main,menu);
        return true;
    }
     
    /**
     * Only the contact item does anything, starting ContactUs; every item returns true.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
         
        switch (item.getItemId())
        {
        case R.id.contact:
        		Intent newIntent = new Intent(this,ContactUs.class);
        		startActivity(newIntent);        	
        		break;
        	
        }
        
        return true;
    }
}
