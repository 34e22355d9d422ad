/*
 * Holds one store product's listing and purchase state and works out when its subscription
 * expires. RecalculateExpirationTime starts from the purchase time and adds the free-trial length
 * while the trial run is still on. It then steps forward one subscription period at a time until
 * the end passes the given time, and stores that end in expirationTime. Period lengths are JSON
 * objects with optional integer keys days, weeks, months and years. UpdateFreeRunStatus clears
 * both trial flags for type 3 once the first purchase is over three days old, so later
 * recalculations stop adding the trial.
 */
package com.solvelix.wordcross;

import com.android.billingclient.api.SkuDetails;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

class NativeStoreProduct
{
	public String	identifier;
	public String	title;
	public String	description;
	public String	price;
	public String	sku;
	public int		type;
    /**
     * JSON period strings, empty until RecalculateExpirationTime fills them from its arguments.
     */
    public String   trialLength = "";
    public String   subscriptionLength = "";
	
	public boolean	owned;
	public boolean	valid;
	
	/**
	 * Both flags start true: the renewal walk clears isFreeTrial, and only UpdateFreeRunStatus
	 * clears isFreeTrialRun.
	 */
	public boolean	isFreeTrialRun = true;
	public boolean	isFreeTrial = true;
	
	public int		purchaseTime;
	public int		firstPurchaseTime;
	
	public int expirationTime;
	
	public String	transactionId = "";
	public int		period = -1;
	public int		item;
	
	public String	subscriptionId = "";
	public String	purchaseToken = "";
	public int		autoRenewStatus = -1;
	public int		expirationIntent = -1;
	
	public SkuDetails skuDetails = null;
	
	public void UpdateFreeRunStatus()
	{
		if( !isFreeTrialRun )
			return;
		
		int currentTime = (int)( System.currentTimeMillis() / 1000L );
		
		switch( type )
		{
		case 3:
			// free trial run ends three days after the first purchase
			if( firstPurchaseTime > 0 &&
				( currentTime - firstPurchaseTime ) > 259200 )
			{
				isFreeTrialRun = false;
				isFreeTrial = false;
			}
			break;
			
		default:
			break;
		}
	}
	
	public static int GetSubscriptionBufferTime()
	{
		return 60 * 60;
	}
	
    public void CreateSubscriptionOffer( String sub, String free, String offerid, String e, String f ) {
    }

    public void ClearSubscriptionOffer( ) {
    }

	/**
	 * pur both seeds purchaseTime when it is unset and is the time the expiration must lie beyond.
	 * Example: purchaseTime P, length {"months":1}, no trial, pur at P plus 40 days: the end moves
	 * to P plus one month, which is not past pur, then to P plus two months, which is stored.
	 */
	public void RecalculateExpirationTime(  int pur, String sub, String free )
    {
		if( purchaseTime == 0 )
			purchaseTime = pur;
		if( firstPurchaseTime == 0 )
			firstPurchaseTime = purchaseTime;
		
		if( subscriptionLength == null || subscriptionLength.isEmpty() )
		{
            if (sub != null && !sub.isEmpty()) {
                subscriptionLength = sub;
            } else {
                return;
		}
        }

        // Days and weeks are added before months, and Calendar clamps month steps to the month's
        // last day, so an end of January 31 plus one month lands on the last day of February.
        Calendar purEndCal = Calendar.getInstance();
		purEndCal.setTimeInMillis( (long)purchaseTime * 1000L );
		
		Calendar qCal = Calendar.getInstance();
        qCal.setTimeInMillis((long)pur * 1000L);

		int sub_days = 0;
		int sub_weeks = 0;
		int sub_months = 0;
		int sub_years = 0;
		try
		{
            // A malformed length is only logged and leaves every period count at zero.
            JSONObject sub_periods = new JSONObject( subscriptionLength );

			if( sub_periods.has( "days" ) ) sub_days = sub_periods.getInt( "days" );
			if( sub_periods.has( "weeks" ) ) sub_weeks = sub_periods.getInt( "weeks" );
			if( sub_periods.has( "months" ) ) sub_months = sub_periods.getInt( "months" );
			if( sub_periods.has( "years" ) ) sub_years = sub_periods.getInt( "years" );
		}
		catch( JSONException ex )
		{
			NativeLogger.Log( "NativeStore", ex.toString() );
		}

		if( trialLength == null || trialLength.isEmpty() )
		{
            trialLength = free;
		}
        // With a trial of {"days":3} and pur equal to purchaseTime, the end moves three days out,
        // the loop below does not run and isFreeTrial stays true.
        if (isFreeTrialRun && trialLength != null && !trialLength.isEmpty()) {
			int free_days = 0;
			int free_weeks = 0;
			int free_months = 0;
			int free_years = 0;
			{
				try
				{
                    JSONObject free_periods = new JSONObject( trialLength );

					if( free_periods.has( "days" ) ) free_days = free_periods.getInt( "days" );
					if( free_periods.has( "weeks" ) ) free_weeks = free_periods.getInt( "weeks" );
					if( free_periods.has( "months" ) ) free_months = free_periods.getInt( "months" );
					if( free_periods.has( "years" ) ) free_years = free_periods.getInt( "years" );
				}
				catch( JSONException ex )
				{
					NativeLogger.Log( "NativeStore", ex.toString() );
				}
			}


			purEndCal.add( Calendar.DAY_OF_YEAR, free_days );
			purEndCal.add( Calendar.WEEK_OF_YEAR, free_weeks );
			purEndCal.add( Calendar.MONTH, free_months );
			purEndCal.add( Calendar.YEAR, free_years ); 
		}

		// Runs while pur is at or past the end, so with no trial and pur equal to purchaseTime at
		// least one period is added.
		while( qCal.getTimeInMillis() >= purEndCal.getTimeInMillis() )
		{
			isFreeTrial = false;
			
			long previousEnd = purEndCal.getTimeInMillis();
			purEndCal.add( Calendar.DAY_OF_YEAR, sub_days );
			purEndCal.add( Calendar.WEEK_OF_YEAR, sub_weeks );
			purEndCal.add( Calendar.MONTH, sub_months );
			purEndCal.add( Calendar.YEAR, sub_years );
			// A period that does not move the end date forward (none, or negative) ends the walk there.
			if( purEndCal.getTimeInMillis() <= previousEnd )
				break;
		}
	
		expirationTime = (int)( purEndCal.getTimeInMillis() / 1000 );
	}
	
	public NativeStoreProduct() 
	{
	}
}
