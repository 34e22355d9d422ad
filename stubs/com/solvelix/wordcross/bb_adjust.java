// Stand-in for the translated game code's Adjust receiver: it records the attributions the Adjust bridge reports.
package com.solvelix.wordcross;

import java.util.ArrayList;
import java.util.List;

public class bb_adjust {
	static final List<String> calls=new ArrayList<String>();

	public static int g_AdjustOnAttributionChanged( String network,String campaign,String adgroup,String creative,String trackerName,String trackerToken,String clickLabel,boolean update ){
		calls.add( "AttributionChanged:"+network+","+campaign+","+adgroup+","+creative+","+trackerName+","+trackerToken+","+clickLabel );
		return 0;
	}
}
