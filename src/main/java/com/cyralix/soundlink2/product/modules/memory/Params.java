/*
 * Holds one named numeric setting with its lower and upper bounds and a default value. Values are
 * kept within those bounds when set through SetValue, and reset puts the default back.
 */
package com.cyralix.soundlink2.product.modules.memory;

public class Params {

	/**
	 * Only the constructors that take an index set it. The name-and-description constructor leaves
	 * it at 0.
	 */
	public int index;

	/// <summary>
	/// 名称
	/// </summary>
	public String name;

	/// <summary>
	/// 当前值
	/// </summary>
	public double value;

	/// <summary>
	/// 最小值
	/// </summary>
	public double min;

	/// <summary>
	/// 最大值
	/// </summary>
	public double max;

	/// <summary>
	/// 默认值
	/// </summary>
	public double defaultValue;

	/// <summary>
	/// 描述
	/// </summary>
	public String description;

	public  Params()
	{

	}

	public   Params(int index)
	{
		this.index = index;
	}


	public   Params(int index, double value, double min, double max, double defaultValue)
	{
		this.index = index;
		this.value = value;
		this.min = min;
		this.max = max;
		this.defaultValue = defaultValue;
	}

	/// <summary>
	/// 构造方法
	/// </summary>
	/// <param name="index">索引</param>
	/// <param name="name">名称</param>
	/// <param name="value">实际值</param>
	/// <param name="min">最小值</param>
	/// <param name="max">最大值</param>
	/// <param name="defaultValue">默认值</param>
	public   Params(int index, String name, double value, double min, double max, double defaultValue)
	{
		this.index = index;
		this.name = name;
		this.value = value;
		this.min = min;
		this.max = max;
		this.defaultValue = defaultValue;
	}

	/// <summary>
	/// 构造方法
	/// </summary>
	/// <param name="name">名称</param>
	/// <param name="description">描述</param>
	/// <param name="min">最小值</param>
	/// <param name="max">最大值</param>
	/// <param name="defaultValue">默认值</param>
	public  Params(String name, String description, int min, int max, int defaultValue)
	{
		// The value starts at defaultValue. The int bounds and default are widened to double.
		this.name = name;
		this.value = defaultValue;
		this.description = description;
		this.min = min;
		this.max = max;
		this.defaultValue = defaultValue;
	}

	/// <summary>
	/// 实现浅拷贝
	/// </summary>
	/// <returns>浅拷贝对象</returns>
	public Params Clone()
	{

		// Every field is copied. The name and description strings are shared with the source
		// object, not duplicated.
		Params modelParamInfo = new Params();
		modelParamInfo.index = this.index;
		modelParamInfo.name = this.name;
		modelParamInfo.value = this.value;
		modelParamInfo.min = this.min;
		modelParamInfo.max = this.max;
		modelParamInfo.defaultValue = this.defaultValue;
		modelParamInfo.description = this.description;

		return modelParamInfo;
	}

	/// <summary>
	/// 设置值
	/// </summary>
	/// <param name="value">值</param>
	public boolean SetValue(double value)
	{
		// The max check runs first, so an out-of-range value is clamped to the nearer bound. For
		// example, with min 0 and max 10, SetValue(12) stores 10 and returns false, while
		// SetValue(5) stores 5 and returns true.
		if (value > this.max)
		{
			this.value = this.max;
			return false;
		}
		else if (value < this.min)
		{
			this.value = min;
			return false;
		}
		else
		{
			this.value = value;
			return true;
		}
	}

	/// <summary>
	/// 复位(赋默认值)
	/// </summary>
	public void reset()
	{
		// Unlike SetValue, this assigns defaultValue without checking it against min or max.
		this.value = this.defaultValue;
	}
}
