DROP TABLE IF EXISTS sys_enum;
CREATE TABLE sys_enum (
  serno varchar(32) NOT NULL PRIMARY KEY,
  enum_code varchar(32) NOT NULL COMMENT '存库时使用的值，可能会发生变化，发生变化时如果已经使用，则只能新增，然后将原有值设置为失效，但不能删除。',
  enum_name varchar(64) NOT NULL,
  enum_no varchar(32) NOT NULL COMMENT '生成sysconst常量时，变量名使用的值。 永远不会发生变化，终生唯一。',
  enum_order int NOT NULL,
  enum_type varchar(32) NOT NULL COMMENT '用于记录分类信息，例如各个渠道，都是人员类型，但类型不相同。',
  memo varchar(32), patch_memo varchar(1024), up_enum varchar(32) NOT NULL,
  crt_date datetime, crt_user varchar(32), mdf_date datetime, mdf_user varchar(32));
