/*
 * Tests a dialled number against per-nation prefix lists, and rewrites numbers by removing dial
 * prefixes or a leading nation code. Check returns true when the number's prefix is in its
 * nation's list, and shows a Korean alert saying that nation allows only wired calls; Calling uses
 * this to refuse a call before sending. When they strip something, the other two methods write the
 * trimmed number to the shared phone field. filter_nation_code also sets nation_id, which stays -1
 * until a code is matched.
 */
package com.calvivia.android.otous.ect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Check_mobile{
	
	public int nation_id;
	String nation,phone,check;
	Context context;
	
	public Check_mobile(Context acontext,String anation,String aphone)
	{
		this.nation=anation;
		this.phone=aphone;
		this.context=acontext;
		this.nation_id=-1;
	}

    public boolean Check()
    {
    	// nation is compared as a plain string, and the prefix length depends on it: 3 digits for
    	// "1", 2 for "81" and 1 for the rest. For example, nation "44" with phone "7700" returns
    	// true. A phone shorter than that length throws.
    	if(nation.equals("1"))
        {
        	check=phone.substring(0, 3);
        	if(check.equals("220")||check.equals("242")||check.equals("246")||check.equals("264")
            	||check.equals("268")||check.equals("284")||check.equals("340")||check.equals("345")
            	||check.equals("441")||check.equals("473")||check.equals("649")||check.equals("664")
            	||check.equals("684")||check.equals("758")||check.equals("767")||check.equals("784")
            	||check.equals("787")||check.equals("809")||check.equals("829")||check.equals("868")
            	||check.equals("869")||check.equals("876")||check.equals("939"))
        		{
        			Show_Alert();
        			return true;
        		}
        }
    	else if(nation.equals("61"))
    	{
    		check=phone.substring(0, 1);
    		if(check.equals("1")||check.equals("4"))
    		{
    			Show_Alert();
    			return true;
    		}
    	}
    	else if(nation.equals("81"))
    	{
    		check=phone.substring(0, 2);
    		if(check.equals("50")||check.equals("90")||check.equals("70")||check.equals("80"))
    		{
    			Show_Alert();
    			return true;
    		}
    	}
    	else if(nation.equals("886"))
    	{
    		check=phone.substring(0, 1);
    		if(check.equals("9"))
    		{
    			Show_Alert();
    			return true;
    		}
    	}
    	else if(nation.equals("60"))
    	{
    		check=phone.substring(0, 1);
    		if(check.equals("1"))
    		{
    			Show_Alert();
    			return true;
    		}
    	}
    	else if(nation.equals("49"))
    	{
    		check=phone.substring(0, 1);
    		if(check.equals("1"))
    		{
    			Show_Alert();
    			return true;
    		}
    	}
    	else if(nation.equals("44"))
    	{
    		check=phone.substring(0, 1);
    		if(check.equals("5")||check.equals("7")||check.equals("8"))
    		{
    			Show_Alert();
    			return true;
    		}
    	}
    	else if(nation.equals("39"))
    	{
    		check=phone.substring(0, 1);
    		if(check.equals("3"))
    		{
    			Show_Alert();
    			return true;
    		}
    	}
    	else if(nation.equals("33"))
    	{
    		check=phone.substring(0, 1);
    		if(check.equals("6")||check.equals("7"))
    		{
    			Show_Alert();
    			return true;
    		}
    	}
    	else if(nation.equals("31"))
    	{
    		check=phone.substring(0, 1);
    		if(check.equals("6"))
    		{
    			Show_Alert();
    			return true;
    		}
    	}
    	
        // Nations not listed, and numbers whose prefix is not in their nation's list, return false
        // with no alert.
        return false;
        
    }
    
    public String Check_other_num(String num)
    {
    	String result="";
    	
    	// Five-digit prefixes are tried before three-digit ones, so "0070012345" and "00112345"
    	// both return "12345". A number with neither prefix is returned as is, and num needs at
    	// least five characters or substring throws.
    	check=num.substring(0, 5);
    	if(check.equals("00700")||check.equals("00300")||check.equals("00365")||
    			check.equals("00345")||check.equals("00727")||check.equals("00777"))
    	{
    		phone=num.substring(5, num.length());
    		result=phone;
    	}
    	else
    	{
    		check=num.substring(0, 3);
    		if(check.equals("001")||check.equals("002")||check.equals("005")||check.equals("008"))
    		{
    			phone=num.substring(3,num.length());
    			result=phone;
    		}
    		else
    		{
    			result=num;
    		}
    		
    	}
    	
    	return result;
    }
    
    public String filter_nation_code(String num)
    {
    	// Entry positions serve as nation ids. The explicit branches map "1" to 4, "886" to 1 and
    	// "852" to 14. The loop covers positions 0 to 13 with two-character matches only, so the
    	// second "1" at 10 is never chosen.
    	String[] Nation_num={"31","886","49","60","1","65","44","39","81","86","1","66","33","61","852"};
    	
    	this.check=num.substring(0, 1);
    	// The one-digit "1" is tested first, then the three-digit codes, then the two-digit ones.
    	// For example, "4930123" reaches the loop, matches "49" at position 2 and returns "30123".
    	if(this.check.equals("1"))
    	{
    		phone=num.substring(1, num.length());
    		nation_id=4;
    	}
    	else
    		
    	{
    		this.check=num.substring(0, 3);
    		if(this.check.equals("886"))
    		{
    			phone=num.substring(3,num.length());
        		nation_id=1;
    		}
    		else if(this.check.equals("852"))
    		{
    			phone=num.substring(3,num.length());
        		nation_id=14;
    		}
    		else
    		{
    			this.check=num.substring(0, 2);
    			
    			for(int i=0; i<14; i++)
    			{
    				if(this.check.equals(Nation_num[i]))
    				{
    					phone=num.substring(2, num.length());
    					nation_id=i;
    					return phone;
    				}
    			}

        		// With no code matched, num comes back unchanged and nation_id keeps its previous
        		// value.
        		return num;
    		}
    		
    	}
    	
    	return phone;
    }
    

    void Show_Alert()
    {
    	new AlertDialog.Builder(context)
		.setTitle("전화번호")
		.setMessage("해당 국가는 유선 전화통화만 가능합니다.")
		.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
    }

	
}
