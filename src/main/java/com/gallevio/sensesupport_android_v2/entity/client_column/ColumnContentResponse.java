/*
 * Turns a JSON response into a list of ColumnContentBean, one per element of the
 * client_column_content array, after parseBaseData has read the shared base fields.
 */
package com.gallevio.sensesupport_android_v2.entity.client_column;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 栏目的详细内容
 * 
 * @Class ColumnContentResponse
 */
public class ColumnContentResponse extends BaseResponse
{
	private ArrayList<ColumnContentBean> columnContentList;

	public ArrayList<ColumnContentBean> getColumnContentList()
	{
		return columnContentList;
	}

	public void setColumnContentList(ArrayList<ColumnContentBean> columnContentList)
	{
		this.columnContentList = columnContentList;
	}

	@Override
	public void parseJson(String jsonData)
	{
		try
		{
			JSONObject json = new JSONObject(jsonData);
			super.parseBaseData(json);

			ArrayList<ColumnContentBean> columnList = new ArrayList<>();
			// Any result code other than 1 leaves the list empty, but the empty list is still
			// stored.
			if (resultCode == 1)
			{
				JSONArray jsonArray = json.optJSONArray("client_column_content");
				for (int i = 0; i < jsonArray.length(); i++)
				{
					JSONObject itemJsonObject = jsonArray.optJSONObject(i);
					ColumnContentBean columnContentBean = new ColumnContentBean(itemJsonObject);
					columnList.add(columnContentBean);
				}
			}
			this.setColumnContentList(columnList);

		}catch (Exception e)
		{
			// A missing client_column_content array makes jsonArray null, so length() throws. That
			// exception, and any exception from a ColumnContentBean constructor, ends up here. One
			// bad item therefore discards the items already built, and the stored list is empty
			// rather than null.
			this.setColumnContentList(new ArrayList<ColumnContentBean>());
			e.printStackTrace();
		}
	}

}
