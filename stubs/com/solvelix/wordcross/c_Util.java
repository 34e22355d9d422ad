// Stand-in for the translated game code's string utility: escapes a string so it can sit inside "..." in JSON.
package com.solvelix.wordcross;

public class c_Util {
	public static String m_EncodeString( String s ){
		if( s==null ) return "";
		StringBuilder b=new StringBuilder( s.length()+8 );
		for( int i=0;i<s.length();i++ ){
			char c=s.charAt( i );
			switch( c ){
			case '"': b.append( "\\\"" ); break;
			case '\\': b.append( "\\\\" ); break;
			case '\n': b.append( "\\n" ); break;
			case '\r': b.append( "\\r" ); break;
			case '\t': b.append( "\\t" ); break;
			case '\b': b.append( "\\b" ); break;
			case '\f': b.append( "\\f" ); break;
			default:
				if( c<0x20 ) b.append( String.format( "\\u%04x",(int)c ) );
				else b.append( c );
			}
		}
		return b.toString();
	}
}
