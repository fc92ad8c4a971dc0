<#-- 枚举类模板：每个有值的枚举一个类，值为 code@name@adapter@explain -->
package ${DaoModel.packageName};

public enum ${DaoModel.className} {
<#list DaoModel.enums as enum>
<#if enum.explain != "">
	/** ${enum.explain} **/
</#if>
	${enum.name}( "${enum.code?j_string}", "${enum.adapter?j_string}", "${enum.explain?j_string}" )<#if enum?has_next>,<#else>;</#if>
</#list>

	private final String code;

	private final String adapter;

	private final String explain;

	${DaoModel.className}( String code, String adapter, String explain ) {
		this.code = code;
		this.adapter = adapter;
		this.explain = explain;
	}

	public String getCode(  ) {
		return this.code;
	}

	public String getAdapter(  ) {
		return this.adapter;
	}

	public String getExplain(  ) {
		return this.explain;
	}

	public static ${DaoModel.className} getByCode( String code ) {
		for( ${DaoModel.className} value : values() ) {
			if( value.code.equals( code ) ) {
				return value;
			}
		}
		return null;
	}
}
