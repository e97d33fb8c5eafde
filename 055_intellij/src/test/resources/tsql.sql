create table [dbo].[emp] (id int identity(1,1) primary key, [full name] nvarchar(20) not null);
declare @x int = 5, @name varchar(10)
select @x += 1
select top 10 e.[full name], @@rowcount, cast(e.id as varchar(10)) from emp e with (nolock) where e.id !> @x /* a /* nested */ comment */
if @x > 3 print N'big' else print 'small'
go
create procedure p @a int output as
begin
  select row_number() over (order by id), count(*) from emp where id !< @a
  exec p2 @a output
end
go 2
selec * from emp
