/*
 * Maps one row of the sys_enum table to a Java object, using the same snake_case names for
 * database columns and JSON keys. Each setter stores its value and registers the matching Field
 * constant with this instance's Where object, so that object tracks which columns were assigned.
 * checkValue reads the current field values and reports each failed length or emptiness check
 * through a single Return.
 */
package com.jalnerix.aaa;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.evvivex.msg.Return;
import com.evvivex.repository.core.AbsModel;
import com.evvivex.repository.core.Field;
import com.evvivex.repository.core.where.Where;
import com.evvivex.utils.StrUtils;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;

@Table( name = "sys_enum" )
public class SysEnum extends AbsModel {
	public SysEnum() {		
	}
	
	/**
	 * Passes appendWhere to AbsModel unchanged; the no-argument constructor relies on the
	 * superclass default instead.
	 */
	public SysEnum( boolean appendWhere ) {
		super( appendWhere );
	}

	/**
	 * Every check runs in sequence with no early return, so a value that fails several checks
	 * calls setFailMsg once per failure; memo and patchMemo get only length checks, so empty
	 * values pass for them.
	 */
	public com.evvivex.msg.Return checkValue() {
		com.evvivex.msg.Return ret = new com.evvivex.msg.Return();

		String enumCode = StrUtils.trimStr( this.enumCode );
		// The reported actual length is that of the trimStr result, not of the raw field; a
		// 40-character code produces a message ending in [40]位.
		if( enumCode.length() > 32 ) {
			ret.setFailMsg( "[存库时使用的值，可能会发生变化，发生变化时如果已经使用，则只能新增，然后将原有值设置为失效，但不能删除。]不能超过[32]位，实际为[" + enumCode.length() + "]位" );
		}
		if( StrUtils.isNull( this.enumCode ) ) {
			ret.setFailMsg( "[存库时使用的值，可能会发生变化，发生变化时如果已经使用，则只能新增，然后将原有值设置为失效，但不能删除。]不能为空" );
		}
		String enum_name = StrUtils.trimStr( enumName );
		if( enum_name.length() > 64 ) {
			ret.setFailMsg( "[]不能超过[64]位，实际为[" + enum_name.length() + "]位" );
		}
		if( StrUtils.isNull( enumName ) ) {
			ret.setFailMsg( "[]不能为空" );
		}
		String enum_no = StrUtils.trimStr( enumNo );
		if( enum_no.length() > 32 ) {
			ret.setFailMsg( "[生成sysconst常量时，变量名使用的值。 永远不会发生变化，终生唯一。]不能超过[32]位，实际为[" + enum_no.length() + "]位" );
		}
		if( StrUtils.isNull( enumNo ) ) {
			ret.setFailMsg( "[生成sysconst常量时，变量名使用的值。 永远不会发生变化，终生唯一。]不能为空" );
		}
		// enumOrder must be present, and the numeric check below runs only when it is present, so
		// an empty order yields the emptiness message alone rather than two messages.
		if( StrUtils.isNull( enumOrder ) ) {
			ret.setFailMsg( "[]不能为空" );
		}
		if( !StrUtils.isNull( enumOrder ) && !StrUtils.isNum( enumOrder ) ) {
			ret.setFailMsg( "[]必须为数字，实际为[" + enumOrder + "]" );
		}
		String enum_type = StrUtils.trimStr( enumType );
		if( enum_type.length() > 32 ) {
			ret.setFailMsg( "[用于记录分类信息，例如各个渠道，都是人员类型，但类型不相同。]不能超过[32]位，实际为[" + enum_type.length() + "]位" );
		}
		if( StrUtils.isNull( enumType ) ) {
			ret.setFailMsg( "[用于记录分类信息，例如各个渠道，都是人员类型，但类型不相同。]不能为空" );
		}
		String memo_ = StrUtils.trimStr( memo );
		if( memo_.length() > 32 ) {
			ret.setFailMsg( "[]不能超过[32]位，实际为[" + memo_.length() + "]位" );
		}
		String patch_memo = StrUtils.trimStr( patchMemo );
		// patchMemo allows up to 1024 characters, whereas every other text field here is limited
		// to 32 or 64.
		if( patch_memo.length() > 1024 ) {
			ret.setFailMsg( "[]不能超过[1024]位，实际为[" + patch_memo.length() + "]位" );
		}
		String up_enum = StrUtils.trimStr( upEnum );
		if( up_enum.length() > 32 ) {
			ret.setFailMsg( "[]不能超过[32]位，实际为[" + up_enum.length() + "]位" );
		}
		if( StrUtils.isNull( upEnum ) ) {
			ret.setFailMsg( "[]不能为空" );
		}
		return ret;
	}
	
	/**
	 * Only the setters mark a column as changed; assigning the field directly inside the class
	 * skips setChangeColumn, and the Where object will not record that column.
	 */
	public void setEnumCode( String enumCode ) {
		this.enumCode = enumCode;
		this.where().setChangeColumn( ENUM_CODE );
	}
	public String getEnumCode(  ) {
		return this.enumCode;
	}
	
	public void setEnumName( String enumName ) {
		this.enumName = enumName;
		this.where().setChangeColumn( ENUM_NAME );
	}
	public String getEnumName(  ) {
		return this.enumName;
	}
	
	public void setEnumNo( String enumNo ) {
		this.enumNo = enumNo;
		this.where().setChangeColumn( ENUM_NO );
	}
	public String getEnumNo(  ) {
		return this.enumNo;
	}
	
	/**
	 * enumOrder is an Integer, so null is its only empty state, yet checkValue still tests it with
	 * the StrUtils isNull and isNum helpers.
	 */
	public void setEnumOrder( Integer enumOrder ) {
		this.enumOrder = enumOrder;
		this.where().setChangeColumn( ENUM_ORDER );
	}
	public Integer getEnumOrder(  ) {
		return this.enumOrder;
	}
	
	public void setEnumType( String enumType ) {
		this.enumType = enumType;
		this.where().setChangeColumn( ENUM_TYPE );
	}
	public String getEnumType(  ) {
		return this.enumType;
	}
	
	public void setMemo( String memo ) {
		this.memo = memo;
		this.where().setChangeColumn( MEMO );
	}
	public String getMemo(  ) {
		return this.memo;
	}
	
	public void setPatchMemo( String patchMemo ) {
		this.patchMemo = patchMemo;
		this.where().setChangeColumn( PATCH_MEMO );
	}
	public String getPatchMemo(  ) {
		return this.patchMemo;
	}
	
	public void setUpEnum( String upEnum ) {
		this.upEnum = upEnum;
		this.where().setChangeColumn( UP_ENUM );
	}
	public String getUpEnum(  ) {
		return this.upEnum;
	}
	
	/** 存库时使用的值，可能会发生变化，发生变化时如果已经使用，则只能新增，然后将原有值设置为失效，但不能删除。 **/
	@Column( name = "enum_code" )
	@JsonProperty( "enum_code" )
	private String enumCode;

	@Transient
	public static final Field ENUM_CODE = new Field( "enumCode", "enum_code" );
	@Column( name = "enum_name" )
	@JsonProperty( "enum_name" )
	private String enumName;

	@Transient
	public static final Field ENUM_NAME = new Field( "enumName", "enum_name" );
	/** 生成sysconst常量时，变量名使用的值。 永远不会发生变化，终生唯一。 **/
	@Column( name = "enum_no" )
	@JsonProperty( "enum_no" )
	private String enumNo;

	@Transient
	public static final Field ENUM_NO = new Field( "enumNo", "enum_no" );
	@Column( name = "enum_order" )
	@JsonProperty( "enum_order" )
	private Integer enumOrder;

	@Transient
	public static final Field ENUM_ORDER = new Field( "enumOrder", "enum_order" );
	/** 用于记录分类信息，例如各个渠道，都是人员类型，但类型不相同。 **/
	@Column( name = "enum_type" )
	@JsonProperty( "enum_type" )
	private String enumType;

	@Transient
	public static final Field ENUM_TYPE = new Field( "enumType", "enum_type" );
	@Column( name = "memo" )
	@JsonProperty( "memo" )
	private String memo;

	@Transient
	public static final Field MEMO = new Field( "memo", "memo" );
	@Column( name = "patch_memo" )
	@JsonProperty( "patch_memo" )
	private String patchMemo;

	@Transient
	public static final Field PATCH_MEMO = new Field( "patchMemo", "patch_memo" );
	@Column( name = "up_enum" )
	@JsonProperty( "up_enum" )
	private String upEnum;

	@Transient
	public static final Field UP_ENUM = new Field( "upEnum", "up_enum" );
	@Transient
	private Where< SysEnum > where = Where.getInstance( this );

	/**
	 * Returns the same Where object on every call, the one in which the setters record changed
	 * columns.
	 */
	public Where< SysEnum > where() {
		return this.where;
	}
}
