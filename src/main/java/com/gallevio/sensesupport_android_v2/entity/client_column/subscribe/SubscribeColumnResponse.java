/*
 * Parses the subscribable-columns response. On result code 1, each element of
 * client_column.client_column_list becomes a SubscribeColumn, and the new list replaces
 * subscribeColumnList.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column.subscribe;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description：订阅小栏目，获取接口
 */
public class SubscribeColumnResponse extends BaseResponse
{
	private ArrayList<SubscribeColumn> subscribeColumnList;

	public ArrayList<SubscribeColumn> getSubscribeColumnList()
	{
		return subscribeColumnList;
	}

	public void setSubscribeColumnList(ArrayList<SubscribeColumn> subscribeColumnList)
	{
		this.subscribeColumnList = subscribeColumnList;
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
				JSONObject clientColumn = json.optJSONObject("client_column");
				JSONArray clientColumnListArray = clientColumn.optJSONArray("client_column_list");
				// length() is called here, before the null test below. A missing
				// client_column_list therefore throws at this point, and a missing client_column
				// throws one step earlier.
				ArrayList<SubscribeColumn> tabEntitys = new ArrayList<SubscribeColumn>(clientColumnListArray.length());  
                if (clientColumnListArray != null) {
                    for (int i = 0, size = clientColumnListArray.length(); i < size; i++) {  
                        tabEntitys.add(new SubscribeColumn(clientColumnListArray.optJSONObject(i)));  
                    }  
                    setSubscribeColumnList(tabEntitys);
                }
			}
		} catch (Exception e)
		{
			// Caught failures are only printed. subscribeColumnList then keeps its previous value,
			// null if it was never set, and it is also left unchanged for a result code other than
			// 1.
			e.printStackTrace();
		}

	}

}
