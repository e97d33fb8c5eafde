<?php
// Prints the step definition snippet Behat proposes for the step named by IDE_BEHAT_STEP_NAME.
// Arguments: the path to Behat, then Behat's own arguments (a dry run of the step's scenario).
// Behat prints a snippet for each undefined step: a doc comment with the step's pattern and a method;
// the one whose pattern matches the step is printed. A failure is printed as "#[error]:message".
$behat = $argv[1];
$step = getenv('IDE_BEHAT_STEP_NAME');
$command = escapeshellarg(PHP_BINARY) . ' ' . escapeshellarg($behat) . ' --no-colors';
foreach (array_slice($argv, 2) as $argument) {
    $command .= ' ' . escapeshellarg($argument);
}
$output = shell_exec($command . ' 2>&1');
if ($output === null) {
    echo "#[error]:Behat could not be run";
    exit(1);
}
preg_match_all('~/\*\*.*?\*/\s*public function.*?\n\s*\}~s', $output, $snippets);
foreach ($snippets[0] as $snippet) {
    if (!preg_match('~@(?:Given|When|Then)\s+(.+)$~m', $snippet, $match)) {
        continue;
    }
    $pattern = trim($match[1]);
    if ($pattern[0] !== '/') {
        // a turnip pattern: each ":name" stands for an argument
        $pattern = '/^' . preg_replace('/\\\\:\w+/', '.+', preg_quote($pattern, '/')) . '$/';
    }
    if (@preg_match($pattern, $step)) {
        echo $snippet, "\n";
        exit(0);
    }
}
echo "#[error]:Behat proposed no snippet for the step '", $step, "'";
exit(1);
