// Stand-in for the translated game code's Facebook receivers: it records what the Facebook bridge reports.
package com.solvelix.wordcross;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class bb_facebook {
	static final List<String> calls=new ArrayList<String>();

	public static int g_FacebookSetLoginError( int error,int code,int subcode,String message,boolean update ){
		calls.add( "LoginError:"+error+","+code+","+subcode+","+message );
		return 0;
	}

	public static int g_FacebookSetAccessToken( String token,boolean update ){
		calls.add( "AccessToken:"+token );
		return 0;
	}

	public static int g_FacebookSetUserId( String userId,boolean update ){
		calls.add( "UserId:"+userId );
		return 0;
	}

	public static int g_FacebookSetFriends( String json,boolean update ){
		calls.add( "Friends:"+json );
		return 0;
	}

	public static int g_FacebookSetInvitableFriends( String json,boolean update ){
		calls.add( "InvitableFriends:"+json );
		return 0;
	}

	public static int g_FacebookSetRequests( String json,boolean update ){
		calls.add( "Requests:"+json );
		return 0;
	}

	public static int g_FacebookSetField( String name,String value,boolean update ){
		calls.add( "Field:"+name+"="+value );
		return 0;
	}

	public static int g_FacebookSetSendResponse( String requestId,String[] to,int error,String message,boolean update ){
		calls.add( "SendResponse:"+requestId+","+Arrays.toString( to )+","+error+","+message );
		return 0;
	}
}
