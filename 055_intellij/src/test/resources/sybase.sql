create table emp (id numeric(10,0) identity, name varchar(20) not null, doc text null)
go
declare @x int
select @x = count(*) from emp holdlock where name like 'a%' and id !< 10
if @x > 3 print 'big' else print 'small'
select id from emp where doc xmltest '//a'
go
create procedure p @a int, @b varchar(10) output as
begin
  select [name], @@rowcount from emp where id !> @a
  exec other @a, @b output
end
go 2
selec * from emp
