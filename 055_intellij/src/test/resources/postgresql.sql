create table emp (id serial primary key, name varchar(20) not null, tags text[], data json default '{}');
create or replace function add(a integer, b integer default 1) returns integer as $$ select a + b $$ language sql immutable;
insert into emp (name) values ('x'), ('y') returning id;
select e.name, count(*) over (partition by e.dept order by e.id), e.id::text from emp e where e.name ilike 'a%' limit 10;
selec * from emp;
update emp set tags = array['a', 'b'] where data ->> 'k' = E'v\'s';
create operator === (procedure = eq, leftarg = int, rightarg = int);
select 1 operator(pg_catalog.+) 2;
drop function if exists add(integer, integer);
