create table emp (id integer primary key, name varchar(20) not null, dept int references dept(id));
select e.name, d.name as dn from emp e join dept d on e.dept = d.id where e.id > 10 and d.name like 'A%' order by 1;
insert into emp (id, name) values (1, 'x'), (2, 'y');
update emp set name = 'z' where id = 1;
delete from emp where id in (select id from emp where name is null);
-- a comment
select case when a > 1 then 'x' else 'y' end, cast(b as decimal(10,2)), count(*), upper(c) || 'z' from t where d between 1 and 2 /* block
comment */;
selec * from t;
create view v (a) as select a from t with check option;
alter table t add column z int default 0;
grant select on t to public;
select * from t where x = ${param} and y = ?;
drop table t cascade;
