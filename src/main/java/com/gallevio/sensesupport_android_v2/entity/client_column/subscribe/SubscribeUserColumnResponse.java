/*
 * Parses the user's subscribed columns. On result code 1, each element of
 * client_user_column.client_user_column_list becomes a SubscribeUserColumn, and the new list
 * replaces subscribeUserColumns.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description：用户订阅栏目
 */
public class SubscribeUserColumnResponse extends BaseResponse
{
	private ArrayList<SubscribeUserColumn> subscribeUserColumns;

	public ArrayList<SubscribeUserColumn> getSubscribeUserColumns()
	{
		return subscribeUserColumns;
	}

	public void setSubscribeUserColumns(ArrayList<SubscribeUserColumn> subscribeUserColumns)
	{
		this.subscribeUserColumns = subscribeUserColumns;
	}

	@Override
	public void parseJson(String jsonData)
	{
		try
		{
			JSONObject json = new JSONObject(jsonData);
			parseBaseData(json);
			if (resultCode == 1)
			{
				JSONObject clientUserColumn = json.optJSONObject("client_user_column");
				JSONArray clientUserColumnListArray = clientUserColumn.optJSONArray("client_user_column_list");
				// If client_user_column or its list array is missing, the opt call yields null and
				// the next dereference throws, which skips both the loop and the setter.
				ArrayList<SubscribeUserColumn> tabEntitys = new ArrayList<SubscribeUserColumn>(clientUserColumnListArray.length());  
				for (int i = 0, size = clientUserColumnListArray.length(); i < size; i++)
				{  
					tabEntitys.add(new SubscribeUserColumn(clientUserColumnListArray.optJSONObject(i)));  
				}  
				setSubscribeUserColumns(tabEntitys);
			}
		} catch (Exception e)
		{
			// The exception is only printed, so subscribeUserColumns keeps its previous value,
			// null if it was never set. A result code other than 1 also leaves it unchanged.
			e.printStackTrace();
		}
	}

}
