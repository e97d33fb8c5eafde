import { helper } from "./helper";

class Greeter extends Base {
  constructor(name) {
    super();
    this.name = name;
  }
  greet() {
    return `Hello, ${this.name}!`;
  }
}

function twice(x) {
  var y = x * 2;
  return y / 1;
}
