<#-- 实体类模板：每个表一个类，基础字段（DaoModel.baseList）不在 clmList 中 -->
<#assign types = { "int": "Integer", "integer": "Integer", "tinyint": "Integer", "smallint": "Integer", "bigint": "Long",
    "decimal": "java.math.BigDecimal", "numeric": "java.math.BigDecimal", "number": "java.math.BigDecimal",
    "date": "java.util.Date", "datetime": "java.util.Date", "timestamp": "java.util.Date" }>
<#assign numTypes = [ "Integer", "Long", "java.math.BigDecimal" ]>
<#assign enumImports = []>
<#list DaoModel.clmList as clm>
<#assign enumCls = DaoModel.enumClass[clm.clmName]!"">
<#if enumCls != "" && !enumImports?seq_contains(enumCls)><#assign enumImports = enumImports + [ enumCls ]></#if>
</#list>
package ${DaoModel.packageName};

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evvivex.msg.Return;
import com.evvivex.repository.core.AbsModel;
import com.evvivex.repository.core.Field;
import com.evvivex.repository.core.where.Where;
import com.evvivex.utils.StrUtils;
<#list enumImports as enumCls>
import ${DaoModel.packageName}.enums.${enumCls};
</#list>

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table( name = "${DaoModel.tableName}" )
public class ${DaoModel.className} extends AbsModel {
	public ${DaoModel.className}() {		
	}
	
	public ${DaoModel.className}( boolean appendWhere ) {
		super( appendWhere );
	}

	public com.evvivex.msg.Return checkValue() {
		com.evvivex.msg.Return ret = new com.evvivex.msg.Return();

<#list DaoModel.clmList as clm>
<#assign prop = clm.propertyName?uncap_first>
<#assign local = (clm.clmName == prop)?then(clm.clmName + "_", clm.clmName)>
<#assign comment = clm.clmComment?j_string>
<#assign type = types[clm.dataType]!"String">
<#if clm.maxLength != "">
		String ${local} = StrUtils.trimStr( ${prop} );
		if( ${local}.length() > ${clm.maxLength} ) {
			ret.setFailMsg( "[${comment}]不能超过[${clm.maxLength}]位，实际为[" + ${local}.length() + "]位" );
		}
</#if>
<#if clm.isNull == "no">
		if( StrUtils.isNull( ${prop} ) ) {
			ret.setFailMsg( "[${comment}]不能为空" );
		}
</#if>
<#if numTypes?seq_contains(type)>
		if( !StrUtils.isNull( ${prop} ) && !StrUtils.isNum( ${prop} ) ) {
			ret.setFailMsg( "[${comment}]必须为数字，实际为[" + ${prop} + "]" );
		}
</#if>
<#if DaoModel.enumClass[clm.clmName]??>
<#assign enumCls = DaoModel.enumClass[clm.clmName]>
		if( !StrUtils.isNull( ${prop} ) && null == ${enumCls}.getByCode( StrUtils.trimStr( ${prop} ) ) ) {
			ret.setFailMsg( "[${comment}]不在[${enumCls}]中，实际为[" + ${prop} + "]" );
		}
</#if>
</#list>
		return ret;
	}
	
<#list DaoModel.clmList as clm>
<#assign prop = clm.propertyName?uncap_first>
<#assign type = types[clm.dataType]!"String">
	public void set${clm.propertyName}( ${type} ${prop} ) {
		this.${prop} = ${prop};
		this.where().setChangeColumn( ${clm.clmName?upper_case} );
	}
	public ${type} get${clm.propertyName}(  ) {
		return this.${prop};
	}
	
</#list>
<#list DaoModel.clmList as clm>
<#assign prop = clm.propertyName?uncap_first>
<#if clm.clmComment != "">
	/** ${clm.clmComment} **/
</#if>
	@Column( name = "${clm.clmName}" )
	@JsonProperty( "${clm.clmName}" )
	private ${types[clm.dataType]!"String"} ${prop};

	@Transient
	public static final Field ${clm.clmName?upper_case} = new Field( "${prop}", "${clm.clmName}" );
</#list>
	@Transient
	private Where< ${DaoModel.className} > where = Where.getInstance( this );

	public Where< ${DaoModel.className} > where() {
		return this.where;
	}
}
