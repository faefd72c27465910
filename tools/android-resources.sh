#!/usr/bin/env bash
# Android 资源步骤（Maven generate-sources 阶段调用）：
#   1. 解开 target/aars/{main,test} 里的每个 AAR，把 classes.jar 与 libs/*.jar 解到 target/classes（测试 AAR 到 target/test-classes）；
#   2. 用 aapt 编译模块的 res/ 与各 AAR 的 res/，生成 R.java（模块包名、--extra-packages 给出的包、引用自己 R 的 AAR 包）与 resources.ap_；
#   3. 为使用 ButterKnife R2 的包各写一份 R2.java（R 的副本，类名为 R2）。
# 参数: <模块目录> <target 目录> <framework-res.apk> <应用包名> <额外 R 包, 冒号分隔> <R2 包, 冒号分隔>
set -euo pipefail

module=$1
target=$2
framework=$3
app_package=$4
extra_r=${5:-}
r2_packages=${6:-}

gen="$target/generated-sources/r"
mkdir -p "$gen" "$target/classes" "$target/test-classes"

res_args=()
extra_packages=()
[ -n "$extra_r" ] && IFS=':' read -r -a extra_packages <<< "$extra_r"

unpack() { # <aar 目录> <类输出目录> <是否收集 res>
    local dir=$1 out=$2 collect=$3 aar name x pkg
    [ -d "$dir" ] || return 0
    for aar in $(ls "$dir"/*.aar 2>/dev/null | sort); do
        name=${aar%.aar}
        if [ ! -f "$name/.stamp" ] || [ "$aar" -nt "$name/.stamp" ]; then
            rm -rf "$name"; mkdir -p "$name"
            unzip -q -o "$aar" -d "$name"
            if [ -f "$name/classes.jar" ]; then unzip -q -o "$name/classes.jar" -d "$out"; fi
            for x in "$name"/libs/*.jar; do [ -f "$x" ] && unzip -q -o "$x" -d "$out"; done
            touch "$name/.stamp"
        fi
        [ "$collect" = yes ] || continue
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$name/AndroidManifest.xml" | head -n 1)
        if [ -d "$name/res" ] && [ -n "$(ls -A "$name/res" 2>/dev/null)" ]; then
            res_args+=(-S "$name/res")
            extra_packages+=("$pkg")
        elif [ -f "$name/classes.jar" ] && [ -n "$pkg" ] \
            && [ "$(unzip -p "$name/classes.jar" | grep -a -c "${pkg//.//}/R\\$" || true)" != 0 ]; then
            extra_packages+=("$pkg")
        fi
    done
    rm -rf "$out/META-INF/MANIFEST.MF"
    find "$out/META-INF" -maxdepth 1 \( -name '*.SF' -o -name '*.RSA' -o -name '*.DSA' \) -delete 2>/dev/null || true
}

unpack "$target/aars/main" "$target/classes" yes
unpack "$target/aars/test" "$target/test-classes" no

manifest="$module/src/main/AndroidManifest.xml"
cmd=(aapt package -f -m --auto-add-overlay -M "$manifest")
[ -d "$module/src/main/res" ] && cmd+=(-S "$module/src/main/res")
cmd+=("${res_args[@]}")
[ -d "$module/src/main/assets" ] && cmd+=(-A "$module/src/main/assets")
cmd+=(-I "$framework" -J "$gen" -F "$target/resources.ap_")
if [ ${#extra_packages[@]} -gt 0 ]; then
    cmd+=(--extra-packages "$(IFS=':'; echo "${extra_packages[*]}")")
fi
printf '%q ' "${cmd[@]}" > "$target/aapt-command.txt"
"${cmd[@]}" 2> >(grep -v "libpng warning" >&2)

# R2：ButterKnife 库模块写法的 R 副本
if [ -n "$r2_packages" ]; then
    IFS=':' read -r -a r2 <<< "$r2_packages"
    for pkg in "${r2[@]}"; do
        src="$gen/${pkg//.//}/R.java"
        sed -e 's/public final class R {/public final class R2 {/' "$src" > "$gen/${pkg//.//}/R2.java"
    done
fi
