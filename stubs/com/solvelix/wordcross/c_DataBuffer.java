// Stand-in for the translated game code's data buffer: a byte buffer of fixed length, read and written byte by byte.
package com.solvelix.wordcross;

import java.nio.ByteBuffer;

public class c_DataBuffer {
	ByteBuffer _data;

	public c_DataBuffer m_DataBuffer_new( int length,boolean direct ){
		_data=direct ? ByteBuffer.allocateDirect( length ) : ByteBuffer.allocate( length );
		return this;
	}

	public int Length(){
		return _data.capacity();
	}

	public void PokeByte( int address,int value ){
		_data.put( address,(byte)value );
	}

	public int PeekByte( int address ){
		return _data.get( address );
	}
}
