import helper = require("./helper");

export class Greeter<T> implements Named {
  private name: string;
  constructor(name: string) {
    this.name = name;
  }
  greet(): string {
    return `Hello, ${this.name}!`;
  }
}

function twice(x: number): Array<number> {
  let list: Array<number> = [x, x * 2];
  return list;
}

module Shapes {
  export interface Named { name: string; }
  export var unit = 1;
}
