package com.quanora.util.list;

import java.util.ArrayList;
import java.util.List;

public class ListUtilities
{
	private ListUtilities()
	{
	}

	/**
	 * Splits the list into consecutive chunks of at most chunkSize elements, in order. Each chunk
	 * is a new java.util.ArrayList (callers cast to it).
	 */
	public static <T> List<List<T>> chunkCollection(List<T> list, int chunkSize)
	{
		List<List<T>> chunks = new ArrayList<List<T>>();
		for (int start = 0; start < list.size(); start += chunkSize)
		{
			chunks.add(new ArrayList<T>(list.subList(start, Math.min(start + chunkSize, list.size()))));
		}
		return chunks;
	}
}
