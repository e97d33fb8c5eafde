/*
 * Loaded by grunt through --tasks: prints the tasks of the gruntfile as one line of JSON,
 * {"aliasTasks":[names], "coreTasks":[{"name":..., "targets":[...]}]}. Multi tasks are core tasks with the targets
 * of their configuration; every other task is an alias task.
 */
module.exports = function (grunt) {
  var SELF = '_intellij_grunt_tasks_fetcher';
  grunt.registerTask(SELF, 'Lists the tasks of the gruntfile as JSON.', function () {
    var tasks = grunt.task._tasks || {};
    var aliasTasks = [];
    var coreTasks = [];
    Object.keys(tasks).forEach(function (name) {
      if (name === SELF) return;
      if (tasks[name].multi) {
        var config = grunt.config.getRaw(name);
        var targets = config && typeof config === 'object' ? Object.keys(config).filter(function (target) {
          return target !== 'options' && target.charAt(0) !== '_';
        }) : [];
        coreTasks.push({name: name, targets: targets});
      }
      else {
        aliasTasks.push(name);
      }
    });
    grunt.log.writeln(JSON.stringify({aliasTasks: aliasTasks, coreTasks: coreTasks}));
  });
};
